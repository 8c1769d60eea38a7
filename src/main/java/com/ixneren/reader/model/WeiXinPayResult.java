package com.ixneren.reader.model;

public class WeiXinPayResult extends BaseBean {
}
