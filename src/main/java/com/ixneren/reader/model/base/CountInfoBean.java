package com.ixneren.reader.model.base;

import java.io.Serializable;

public class CountInfoBean implements Serializable {
    public int pv;
    public int rewardCount;
    public int giftCount;
    public int recommentTicket;
    public long chapterId;
    public String chapterName;
    public int commentCount;
}
