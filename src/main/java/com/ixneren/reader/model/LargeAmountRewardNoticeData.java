package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class LargeAmountRewardNoticeData extends BaseBean {
    public List<RewardNotice> data;
    public static class RewardNotice implements Serializable {
        public int msgType;
        public PropertyBean properties;
        public static class PropertyBean implements Serializable {
            public static class DisplayBean implements Serializable {
                public int displayLoc;
                public String userTitle;
                public String contentDesc;
                public List<String> lightKeys;
                public int displaySeconds;
            }
            public String nickName;
            /** How and where the notice shows. */
            public DisplayBean display;
            public long bookId;
        }
        public String target;
    }
}
