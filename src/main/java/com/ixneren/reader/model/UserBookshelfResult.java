package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class UserBookshelfResult extends BaseBean {
    public RecommendInfo recommend_info;
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public long book_id;
        public long last_update_chapter_id;
        public String last_update_chapter_name;
    }
    public static class RecommendInfo implements Serializable {
    }
}
