package com.ixneren.reader.model;

import java.io.Serializable;

public class BookBuyStatusData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public boolean state;
    }
}
