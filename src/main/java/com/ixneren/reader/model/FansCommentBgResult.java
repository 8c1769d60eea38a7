package com.ixneren.reader.model;

public class FansCommentBgResult extends BaseBean {
}
