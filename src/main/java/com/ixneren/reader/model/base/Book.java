package com.ixneren.reader.model.base;

import java.io.Serializable;

public class Book implements Serializable {
    public String pageName;
    public String moduleName;
    public int position;
    public long bookId;
    public long id;
    public int wordCount;
    public String authorPenName;
    public String bookName;
    public String coverImg;
    public String introduction;
    public String target;
    public BaseInfo bookClass;
    public BaseInfo bookChannel;
    public BaseInfo bookCategory;
    public BaseInfo bookStatus;
    public BaseInfo isVIP;
    public BaseInfo getBookClass() {
        return bookClass == null ? new BaseInfo() : bookClass;
    }
    public BaseInfo getBookChannel() {
        return bookChannel == null ? new BaseInfo() : bookChannel;
    }
    public BaseInfo getBookCategory() {
        return bookCategory == null ? new BaseInfo() : bookCategory;
    }
    public BaseInfo getBookStatus() {
        return bookStatus == null ? new BaseInfo() : bookStatus;
    }
    public BaseInfo getIsVIP() {
        return isVIP == null ? new BaseInfo() : isVIP;
    }
    public BaseInfo recommendStatus;
}
