package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class TopicListResult extends BaseBean {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public String title;
        public String intro;
        public String cover;
    }
}
