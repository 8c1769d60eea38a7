package com.ixneren.reader.model;

public class MyMessageDetailResult extends BaseBean {
}
