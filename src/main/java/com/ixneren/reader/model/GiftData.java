package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class GiftData extends BaseBean {
    public List<Gift> data;
    public static class Gift implements Serializable {
        public int productAmount;
        public int consumeKb;
        public String productName;
        public String productComment;
        public String avatarUrl;
        public long createTimeStamp;
        public String nickName;
        public int fansLevel;
        public long userId;
        public List<GiftResult.DataBean.TopTotalBean> topThree;
        public boolean hasMoreData;
        public String bookName;
        public int giftTotalCount;
        public String coverImg;
        public String authorPenName;
        public long authorId;
    }
    public List<GiftResult.DataBean.TopTotalBean> topThree;
    public boolean hasMoreData;
    public String bookName;
    public int giftTotalCount;
    public String coverImg;
    public String authorPenName;
    public long authorId;
}
