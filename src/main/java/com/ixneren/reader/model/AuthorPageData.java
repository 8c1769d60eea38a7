package com.ixneren.reader.model;

import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.Book;

import java.util.List;

public class AuthorPageData extends BaseBean {
    public DataBean data;

    /** The author and the books written. */
    public static class DataBean {
        public AuthorInfo authorInfo;
        public List<Book> books;
    }
}
