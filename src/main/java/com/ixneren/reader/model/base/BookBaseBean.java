package com.ixneren.reader.model.base;

import java.io.Serializable;

public class BookBaseBean implements Serializable {
    public long bookId;
    public String bookName;
    public String authorPenName;
    public BaseInfo bookClass;
    public BaseInfo bookChannel;
    public BaseInfo bookCategory;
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
    public BaseInfo getIsVIP() {
        return isVIP == null ? new BaseInfo() : isVIP;
    }
}
