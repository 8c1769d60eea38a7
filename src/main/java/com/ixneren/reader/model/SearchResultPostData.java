package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

import java.io.Serializable;

public class SearchResultPostData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<Comment> lists;
    }
}
