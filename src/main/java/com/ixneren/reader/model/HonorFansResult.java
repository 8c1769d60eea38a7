package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;

import java.io.Serializable;

import java.util.List;

public class HonorFansResult extends BaseBean {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public int rankNum;
        public String userName;
        public int score;
        public BaseInfo level;
        public String headImgUrl;
        public long userId;
    }
}
