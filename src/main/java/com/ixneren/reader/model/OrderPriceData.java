package com.ixneren.reader.model;

import java.io.Serializable;

public class OrderPriceData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public int originalPrice;
        public int totalPrice;
        public int discount;
    }
}
