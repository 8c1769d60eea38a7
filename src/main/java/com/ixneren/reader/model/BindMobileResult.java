package com.ixneren.reader.model;

public class BindMobileResult extends BaseBean {
}
