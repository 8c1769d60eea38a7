package com.ixneren.reader.model;

import java.io.Serializable;

public class UserSignBean extends BaseBean {
    public static class VideoTask implements Serializable {
        public int count;
        public String nextDesc;
        public String tips;
    }
}
