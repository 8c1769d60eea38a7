package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class UserCenterBannerData extends BaseBean {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public String cover;
        public String target;
    }
}
