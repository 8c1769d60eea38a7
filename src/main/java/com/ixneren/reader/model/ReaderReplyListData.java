package com.ixneren.reader.model;

public class ReaderReplyListData extends BaseBean {
}
