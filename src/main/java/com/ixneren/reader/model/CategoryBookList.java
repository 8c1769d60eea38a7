package com.ixneren.reader.model;

import com.ixneren.reader.model.base.Book;

import java.util.List;

import java.io.Serializable;

public class CategoryBookList extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<Book> lists;
    }
}
