package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class TodayFreeResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<ListsBean> lists;
        public static class ListsBean implements Serializable {
            public String authorName;
            public String categoryName2;
            public String intro;
            public String bookName;
            public String cover;
        }
    }
}
