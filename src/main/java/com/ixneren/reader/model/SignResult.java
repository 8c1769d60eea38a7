package com.ixneren.reader.model;

import java.io.Serializable;

public class SignResult extends BaseBean {
    public DataBean data;

    public static class DataBean implements Serializable {
        /** the days signed in, counting today's */
        public int day;
    }
}
