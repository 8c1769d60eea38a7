package com.ixneren.reader.model;

import java.io.Serializable;

public class SignBookShelfDataBean extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public String text;
        public int day_coupon;
        public int day;
    }
}
