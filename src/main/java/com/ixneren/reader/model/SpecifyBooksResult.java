package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class SpecifyBooksResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<SpecifyBooksData> lists;
    }
    public static class SpecifyBooksData implements Serializable {
        public long bookId;
    }
}
