package com.ixneren.reader.model;

import java.io.Serializable;
import java.util.List;

public class UserSignBean extends BaseBean {
    public DataBean data;

    public static class DataBean implements Serializable {
        /** the dates (yyyy-MM-dd) the user signed in on, newest first */
        public List<String> signDays;
    }

    public static class VideoTask implements Serializable {
        public int count;
        public String nextDesc;
        public String tips;
    }
}
