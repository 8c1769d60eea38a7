package com.ixneren.reader.model;

import java.io.Serializable;

public class AddAttentionResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public int status;
    }
}
