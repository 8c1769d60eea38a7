package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class BookListResult extends BaseBean {
    public List<BookListData> data;
    public static class BookListData implements Serializable {
        public String share;
        public String shareUrl;
        public String sharetitle;
        public String sharecontent;
        public String shareicon;
        public String url;
        public String id;
        public String cover;
        public String title;
        public String subTitle;
        }
}
