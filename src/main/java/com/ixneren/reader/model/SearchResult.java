package com.ixneren.reader.model;

import java.util.ArrayList;
import com.ixneren.reader.model.base.UserBase;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.Book;

import java.util.List;

import java.io.Serializable;

public class SearchResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<BookData> lists;
    }
    public static class BookData implements Serializable {
        public int type;
        public long id;
        public UserBase authors;
        public String bookName;
        public String coverImg;
        public String authorPenName;
        public ArrayList<String> myBooks;
        public String[] keyword;
        public int position;
        public String pageName;
        public String introduction;
        public int wordCount;
        public BaseInfo bookClass;
        public BaseInfo bookCategory;
        public BaseInfo bookStatus;
        public BaseInfo getBookClass() {
            return bookClass;
        }
        public BaseInfo getBookCategory() {
            return bookCategory == null ? new BaseInfo() : bookCategory;
        }
        public BaseInfo getBookStatus() {
            return bookStatus == null ? new BaseInfo() : bookStatus;
        }
    }
}
