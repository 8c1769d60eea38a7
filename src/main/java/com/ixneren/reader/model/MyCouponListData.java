package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class MyCouponListData extends BaseBean {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public int surBalance;
        public long validEndTime;
    }
}
