package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.OnebookBean;

import com.ixneren.reader.model.base.Volume;

import java.util.List;

import java.io.Serializable;

public class BookDirectoryList extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public long bookId;
        public String bookName;
        public List<Volume> volumes;
        public String authorPenName;
        public String coverImg;
        public String introduction;
        public int authorId;
        public int isAutoSubscribe;
        public OnebookBean onebook;
        public int memberType;
        public int isBuyOnebook;
        public int limitFree;
        public int isSubscribe;
        public int chapterCount;
        public BaseInfo isChoice;
        public BaseInfo isVIP;
        public BaseInfo bookStatus;
        public BaseInfo bookChannel;
        public BaseInfo bookCategory;
        public LastUpdateChapter lastUpdateChapter;
        public static class LastUpdateChapter implements Serializable {
            public long id;
            public String name;
            public long publishTime;
            public String getName() {
                return name;
            }
        }
        public BaseInfo getIsChoice() {
            return isChoice == null ? new BaseInfo() : isChoice;
        }
        public BaseInfo getIsVIP() {
            return isVIP == null ? new BaseInfo() : isVIP;
        }
        public BaseInfo getBookStatus() {
            return bookStatus == null ? new BaseInfo() : bookStatus;
        }
        public BaseInfo getBookChannel() {
            return bookChannel == null ? new BaseInfo() : bookChannel;
        }
        public BaseInfo getBookCategory() {
            return bookCategory == null ? new BaseInfo() : bookCategory;
        }
        public LastUpdateChapter getLastUpdateChapter() {
            return lastUpdateChapter == null ? new LastUpdateChapter() : lastUpdateChapter;
        }
    }
}
