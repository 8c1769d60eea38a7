package com.ixneren.reader.model;

import java.io.Serializable;

public class GetSignAwardBean extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public int code;
        public String cj_url;
        public String str;
    }
}
