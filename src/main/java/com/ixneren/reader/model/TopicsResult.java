package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class TopicsResult extends BaseBean {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public String name;
        public int itemType;
        public int followCount;
        public int threadCount;
    }
}
