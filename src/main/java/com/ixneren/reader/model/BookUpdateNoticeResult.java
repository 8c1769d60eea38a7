package com.ixneren.reader.model;

public class BookUpdateNoticeResult extends BaseBean {
}
