package com.ixneren.reader.model;

import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.CategorySecond;

import java.util.List;

import java.io.Serializable;

import java.util.ArrayList;

public class ClassificationList extends BaseBean {
    public ArrayList<DataBean> data;
    public static class DataBean implements Serializable {
        public int id;
        public List<CategorySecond> child;
        public String name;
        public ArrayList<LeftMenu> leftmenu;
    }
    public static class LeftMenu implements Serializable {
        public int id;
        public int orderTime = -1;
        public List<BaseInfo> order;
        public String name;
        }
}
