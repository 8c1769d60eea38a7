package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class MyMessageListResult extends BaseBean {
    public List<MyMessage> data;
    public static class MyMessage implements Serializable {
        public String title;
        public String created_at;
        public String content;
        public String state;
        public String cover;
    }
}
