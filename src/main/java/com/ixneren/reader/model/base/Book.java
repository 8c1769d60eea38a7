package com.ixneren.reader.model.base;

import java.io.Serializable;

public class Book extends BookBaseBean implements Serializable {
    public String pageName;
    public String moduleName;
    public int position;
    public long id;
    public int wordCount;
    public String coverImg;
    public String introduction;
    public String target;
    public BaseInfo bookStatus;
    public BaseInfo getBookStatus() {
        return bookStatus == null ? new BaseInfo() : bookStatus;
    }
    public BaseInfo recommendStatus;
}
