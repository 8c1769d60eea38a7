package com.ixneren.reader.model;

import java.io.Serializable;

public class UploadPostImageResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public String uri;
        public String url;
    }
}
