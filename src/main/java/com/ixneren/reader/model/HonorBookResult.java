package com.ixneren.reader.model;

import java.io.Serializable;

public class HonorBookResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public static class RewardItem implements Serializable {
            public int productAmount;
            public String productImg;
        }
    }
}
