package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.io.Serializable;

import java.util.List;

public class DiscoverForumData extends BaseBean {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public int type;
        public List<Comment> lists;
    }
}
