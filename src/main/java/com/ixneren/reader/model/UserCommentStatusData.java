package com.ixneren.reader.model;

import java.io.Serializable;

public class UserCommentStatusData extends BaseBean {
    public Data data;
    public static class Data implements Serializable {
        public String isExcuse;
        public String msg;
    }
}
