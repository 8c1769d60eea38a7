package com.ixneren.reader.model;

public class CommentList extends BaseBean {
}
