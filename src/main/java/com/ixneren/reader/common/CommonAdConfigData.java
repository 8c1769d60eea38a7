package com.ixneren.reader.common;

import com.ixneren.reader.model.BaseBean;

/**
 * Answer of the ad-configuration request (BookApi.getCommonAdConfig), handed whole to
 * AdConfigHelper.save.
 */
public class CommonAdConfigData extends BaseBean {
}
