package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class OrderRecordResult extends BaseBean {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public int consumeKb;
        public String comment;
        public String createTimeStamp;
    }
}
