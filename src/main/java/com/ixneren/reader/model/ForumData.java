package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class ForumData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<TypesBean> types;
        public static class TypesBean implements Serializable {
            public String title;
            public String iconUrl;
            public int id;
                }
    }
}
