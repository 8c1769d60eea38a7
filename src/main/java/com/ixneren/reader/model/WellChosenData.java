package com.ixneren.reader.model;

import com.belsara.gluepudding.ad.ADProxy;

import com.ixneren.reader.model.base.BaseInfo;

import java.io.Serializable;

import java.util.List;

public class WellChosenData extends BaseBean {
    public List<WellChosenItem> data;
    public static class WellChosenItem implements Serializable {
        public boolean hasBanner;
        public int type;
        public List<Book> lists;
        public String title;
        public String name;
        public String target;
        public CurAuthor curAuthor;
        public String endTime;
        public String startTime;
    }
    public static class Book implements Serializable {
        public String pageName;
        public String moduleName;
        public int rPosition;
        public int cPosition;
        public long bookId;
        public long id;
        public String target;
        public String item_id;
        public String item_type;
        public String retrieve_id;
        public String score;
        public int weight = -1;
        public String exp_id;
        public String section_id;
        public String log_id;
        public String strategy_id;
        public String bookName;
        public String name;
        public String title;
        public BaseInfo bookClass;
        public BaseInfo bookCategory;
        public BaseInfo getBookCategory() {
            return bookCategory == null ? new BaseInfo() : bookCategory;
        }
        public void setBookCategory(BaseInfo bookCategory) {
            this.bookCategory = bookCategory;
        }
        public String backgroundColor;
        public String coverImg;
        public String authorPenName;
        public String introduction;
        public String subTitle;
        public String recommend;
        public long wordCount;
        public List<Book> lists;
        public String fragmentType;
        public boolean isAD;
        public int oldKb;
        public int curKb;
        public String tag;
        public int weekMemberPv;
        public int weekRecommentTicket;
        public long weekGiftAmount;
        public int weekRewardAmount;
        public int type;
        public String bookInfo;
        public String videoUrl;
        public String videoCover;
        public String cover17k;
    }
    public static class CurAuthor implements Serializable {
        public String pageName;
        public String moduleName;
        public int rPosition;
        public int cPosition;
        public String topicImg;
        public String authorImg;
        public String authorIntroduction;
        public String authorPenName;
        public String target;
        public long authorId;
    }
    public static class ADBOOK extends Book {
        public transient ADProxy adProxy;
    }
}
