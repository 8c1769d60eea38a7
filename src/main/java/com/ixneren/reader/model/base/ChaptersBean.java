package com.ixneren.reader.model.base;

import java.io.Serializable;

public class ChaptersBean implements Serializable {
    public long chapterId;
    public long updateTime;
    public String chapterName;
    public int wordCount;
    public int offset;
    public int line_number;
    public BaseInfo isVip;
    public BaseInfo getIsVip() {
        return isVip == null ? new BaseInfo() : isVip;
    }
    public int price;
    public int code;
    public long publishDate;
    public int originalPrice;
    public BaseInfo status;
    public boolean hasPublished() {
        return status == null || status.id == 1;
    }
    public int free;
    public long freeEndTime;
    public long nextChapterId;
    public long lastChapterId;
}
