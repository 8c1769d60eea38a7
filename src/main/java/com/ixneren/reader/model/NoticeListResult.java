package com.ixneren.reader.model;

public class NoticeListResult extends BaseBean {
}
