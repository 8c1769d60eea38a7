package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class CommentAreaData extends BaseBean {
    public List<Comment> data;
    public static class Comment implements Serializable {
        /** the comment's text */
        public String summary;
    }
}
