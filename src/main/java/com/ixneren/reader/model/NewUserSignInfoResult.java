package com.ixneren.reader.model;

import java.io.Serializable;

public class NewUserSignInfoResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public int is_sign;
        public int sign_num;
    }
}
