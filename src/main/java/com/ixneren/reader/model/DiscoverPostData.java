package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class DiscoverPostData extends BaseBean {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public int type;
        public boolean showTitle;
    }
}
