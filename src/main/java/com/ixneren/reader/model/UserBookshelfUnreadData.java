package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class UserBookshelfUnreadData extends BaseBean {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public long bookId;
        public int unReadChapterCount;
    }
}
