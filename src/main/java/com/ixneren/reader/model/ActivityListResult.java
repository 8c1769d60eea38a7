package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class ActivityListResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<ActivityistData> lists;
    }
    public static class ActivityistData implements Serializable {
        public String share;
        public String shareUrl;
        public String sharetitle;
        public String sharecontent;
        public String shareicon;
        public String url;
        }
}
