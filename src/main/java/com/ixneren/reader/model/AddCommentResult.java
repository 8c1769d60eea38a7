package com.ixneren.reader.model;

public class AddCommentResult extends BaseBean {
}
