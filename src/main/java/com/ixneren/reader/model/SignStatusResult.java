package com.ixneren.reader.model;

import java.io.Serializable;

public class SignStatusResult extends BaseBean {
    public DataBean data;

    public static class DataBean implements Serializable {
        /** 1 when the user has signed in today */
        public int isSign;
        /** the days signed in so far */
        public int days;
    }
}
