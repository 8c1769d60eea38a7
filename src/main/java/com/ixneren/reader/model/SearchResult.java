package com.ixneren.reader.model;

import java.util.ArrayList;
import com.ixneren.reader.model.base.UserBase;
import com.ixneren.reader.model.base.Book;

import java.util.List;

import java.io.Serializable;

public class SearchResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<BookData> lists;
    }
    public static class BookData extends Book implements Serializable {
        public int type;
        public UserBase authors;
        public ArrayList<String> myBooks;
        public String[] keyword;
    }
}
