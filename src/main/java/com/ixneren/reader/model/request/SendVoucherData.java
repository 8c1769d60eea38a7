package com.ixneren.reader.model.request;

import java.util.List;

import java.io.Serializable;

public class SendVoucherData implements Serializable {
    public List<DataBean> data;
    public static class DataBean implements Serializable {
        public int amount;
        public int min;
        public int max;
    }
}
