/*
 * Holds the purchased books plus two more lists of the same inner Book type, recommend and
 * subscribeBooks, each of which may be null.
 */
package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的已购全部图书信息
 */
public class MyPurchasedBooksData extends BaseBean {

    public List<Book> data;

    public List<Book> recommend;

    public List<Book> subscribeBooks;

    public class Book {
        public int authorId;
        /**
         * Gson fills this field from either the authorName or the authorPenName key and writes it
         * back out as authorName.
         */
        @SerializedName(value = "authorName",alternate ={"authorPenName"})
        public String authorPenName;
        public String bookName;
        public int originalPrice;
        public int price;
        public String coverImg;
        public int userId;
        /**
         * createTimeStamp, startTimeValue and endTimeValue are longs, kept apart from the
         * startTime and endTime strings.
         */
        public long createTimeStamp;
        public int platform;
        public long startTimeValue;
        public long endTimeValue;
        public String startTime;
        public String endTime;
        public int bookId;
        public int kb;

    }

}
