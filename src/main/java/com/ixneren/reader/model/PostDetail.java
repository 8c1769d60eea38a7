package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.io.Serializable;

public class PostDetail extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public Comment threadInfo;
    }
}
