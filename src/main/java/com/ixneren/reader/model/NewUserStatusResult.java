package com.ixneren.reader.model;

import java.io.Serializable;

public class NewUserStatusResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public int state;
    }
}
