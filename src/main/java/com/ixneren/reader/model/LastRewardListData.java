package com.ixneren.reader.model;

import com.ixneren.reader.model.base.GiftLog;

import java.util.List;

import java.io.Serializable;

public class LastRewardListData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public String giftTips;
        public List<RecommendLog> recommendLog;
        public DreamInfo dreamInfo;
        public static class DreamInfo implements Serializable {
            public List<DreamLog> dreamPointLog;
            public DreamPointInfo dreamPointInfo;
            public static class DreamPointInfo implements Serializable {
                public LastRewardListData.DataBean.TicketHelp help;
                public String dreamTips;
                public double remainPoints;
                public int contributors;
                public String detailUrl;
            }
        }
        public boolean hasDreamInfoHelp() {
            return dreamInfo != null && dreamInfo.dreamPointInfo != null && dreamInfo.dreamPointInfo.help != null;
        }
        public boolean hasDreamPointInfo() {
            return dreamInfo != null && dreamInfo.dreamPointInfo != null;
        }
        public int recommendCount;
        public String recommendRank;
        public String recommendTarget;
        public String recommendCountTitle;
        public String recommendRankTitle;
        public int recommendTicketCount;
        public TicketHelp recommendTicketHelp;
        public static class TicketHelp implements Serializable {
            public String title;
            public String target;
        }
        public String recommendTicketTips;
        public String recommendHelpUrl;
        public List<GiftLog> giftLog;
    }
    public static class RecommendLog implements Serializable {
        public long userId;
        public String tips;
        public String nickname;
        public int count;
        public String avatarUrl;
    }
    public static class DreamLog implements Serializable {
        public long userId;
        public String tips;
        public String nickname;
        public int consumeTotalKb;
        public String avatarUrl;
    }
}
