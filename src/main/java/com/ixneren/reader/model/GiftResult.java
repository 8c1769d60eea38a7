package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class GiftResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<TopTotalBean> topThree;
        public static class TopTotalBean implements Serializable {
            public String nickName;
            public String avatarUrl;
            public long userId;
        }
        public boolean hasMoreData;
        public String bookName;
        public int giftTotalCount;
        public String coverImg;
        public String authorPenName;
        public long authorId;
    }
}
