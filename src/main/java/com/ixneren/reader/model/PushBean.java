package com.ixneren.reader.model;

import java.io.Serializable;

public class PushBean implements Serializable {
    public K17Data k17_data;
    public static class K17Data implements Serializable {
        public String target;
        public String pushTaskId;
    }
}
