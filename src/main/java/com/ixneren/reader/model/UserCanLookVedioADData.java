package com.ixneren.reader.model;

import java.io.Serializable;

public class UserCanLookVedioADData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public int inspirable;
        public int userSurCount;
        public int userDayLimit;
    }
}
