package com.ixneren.reader.model;

public class AutoOpenVipStatusData extends BaseBean {
}
