package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Comment;

import java.util.List;

import java.io.Serializable;

public class BookShelfAttention extends BaseBean {
    public DataBean data;
    public static class DataBean extends Comment {
        public static class FollowBean implements Serializable {
            public long id;
            public String coverImg;
            public String title;
        }
        public static class InterestBean implements Serializable {
            public long id;
            public String coverImg;
            public String title;
        }
        public List<FollowBean> myFollow;
        public List<InterestBean> Interest;
        public List<Comment> topic;
    }
}
