package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class CommentDetail extends BaseBean {
    public static class Reply implements Serializable {
        public CommentDetail.Topic.Marks marks;
        }
    public Topic topic;
    public static class Topic implements Serializable {
        public Marks marks;
        public static class Marks implements Serializable {
            public String avatar;
            public String nick_name;
        }
        public int is_prime;
        public int is_top;
        public long created_at;
        public String content;
    }
    public List<Reply> data;
}
