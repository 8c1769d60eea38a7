package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class TaskFinishData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public String action;
        public UserSignBean.VideoTask video;
        public List<Prize> prizes;
    }
    public static class Prize implements Serializable {
        public int type;
        public int num;
    }
}
