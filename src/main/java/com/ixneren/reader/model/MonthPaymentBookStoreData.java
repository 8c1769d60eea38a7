package com.ixneren.reader.model;

import com.ixneren.reader.model.base.UserMonthInfo;

import java.util.List;

import java.io.Serializable;

public class MonthPaymentBookStoreData extends BaseBean {
    public List<OuterList> data;
    public static class ChildNode implements Serializable {
        public String name;
        public int id;
    }
    public static class OuterList implements Serializable {
        public int type;
        public UserMonthInfo userMonthInfo;
        public List<WellChosenData.Book> list;
        public String key;
        public String value;
        public String name;
        public List<WellChosenData.Book> monthLog;
        public static class MonthLog implements Serializable {
            public String target;
            public String content;
        }
    }
}
