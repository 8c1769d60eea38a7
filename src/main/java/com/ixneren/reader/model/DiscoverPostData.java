package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

public class DiscoverPostData extends BaseBean {
    public List<Comment> data;
}
