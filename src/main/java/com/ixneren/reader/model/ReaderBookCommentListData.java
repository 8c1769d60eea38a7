package com.ixneren.reader.model;

public class ReaderBookCommentListData extends BaseBean {
}
