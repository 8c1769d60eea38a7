/*
 * Deprecated list of recommended works, each with a String bookId, a long click total, a name and
 * a cover.
 */
package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

/**
 * 作品推荐列表
 */
@Deprecated
public class RecommendBooks extends BaseBean {

    public List<Book> data;

    public static class Book implements Serializable {

        public String bookId;
        public long total_click;
        public String bookName;
        public String cover;
    }
}
