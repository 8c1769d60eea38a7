package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class ForumHot implements Serializable {
    public List<DataBean> data;
    /** A book's board: the book, its name and how many posts it had in the window asked for. */
    public static class DataBean implements Serializable {
        public long bookId;
        public String title;
        public int threadCount;
    }
}
