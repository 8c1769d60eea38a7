/*
 * Describes a list of content modules, each a DataBeanX holding its own list of Book entries plus
 * display and ordering fields. Book mixes book data with column configuration, and it nests a
 * BookIdBookInfoBean that repeats some book fields and adds BaseInfo objects for channel,
 * category, class and author. Several Book fields are typed Object, so their JSON type is not
 * fixed.
 */
package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewBookResult extends BaseBean {

    /**
     * Outer list of modules; each module's own data field holds its books.
     */
    public List<DataBeanX> data;


    public static class DataBeanX {

        public int id;
        public String name;
        public String more;
        public String moreTarget;
        public List<Book> data;
        /**
         * Gson maps the JSON key num onto numX.
         */
        @SerializedName("num")
        public int numX;
        public int orderNum;
        public String moduleAlias;
        public int moduleId;//请求ID
    }

    public static class Book {
        public String backgroundColor;
        /**
         * grayRule, startTime, endTime, updateTime and createTime are typed Object, so Gson stores
         * whatever JSON type arrives, such as a String, a Double for numbers or a map for objects;
         * check the type before casting.
         */
        public Object grayRule;
        public int bookStatus;
        public String recommend;
        public int updateUserId;
        public int createUserId;
        public int columnModelId;
        public Object startTime;
        public Object endTime;
        public String categoryName;
        public String showStartTime;
        public String showEndTime;
        public int siteColumnId;
        public int lastUpdateChapterDate;
        public int categoryId;
        public String authorPenName;
        public String bookName;
        public int lastUpdateChapterId;
        public String bookId_bookName;
        public BookIdBookInfoBean bookId_bookInfo;
        public String cover;
        public int authorId;
        public int chargeDeptId;
        public String target;
        public String title;
        /**
         * id identifies the configuration entry, while bookId identifies the book.
         */
        public int id; //请求配置ID
        public int bookId;
        public String lastUpdateChapterName;
        public int honorLevel;
        public String channelName;
        public String introduction;
        public String coverImg;
        /**
         * wordCount is a long here but an int in BookIdBookInfoBean, so counts beyond the int
         * range fit only in this field.
         */
        public long wordCount;
        public String _id;
        public Object updateTime;
        public int chargeUserId;
        public int channelId;
        public Object createTime;
        public int status;
        public int onlineWithTime;
        public int orderNum;

        /**
         * Repeats introduction, bookName, wordCount, coverImg, target and bookId from the outer
         * Book; nothing here keeps the two copies consistent.
         */
        public static class BookIdBookInfoBean {
            public String introduction;
            public String bookName;
            public BaseInfo bookChannel;
            public int wordCount;
            public BaseInfo bookCategory;
            public String target;
            public int bookId;
            public String coverImg;
            public BaseInfo bookClass;
            public BaseInfo author;
        }
    }
}
