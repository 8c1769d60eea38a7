package com.ixneren.reader.model;

public class UserPageData extends BaseBean {
    public DataBean data;

    /** A user's page: the profile, the books written (as an author), the shelf and the posts. */
    public static class DataBean implements java.io.Serializable {
        public com.ixneren.reader.model.base.UserInfo userInfo;
        public java.util.List<com.ixneren.reader.model.base.Book> books;
        public java.util.List<com.ixneren.reader.model.base.Book> shelf;
        public java.util.List<com.ixneren.reader.model.base.Comment> posts;
    }
}
