package com.ixneren.reader.model;

import java.io.Serializable;

public class ADJumpInfo extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public String deeplink;
        public int isDeviceUser;
        public String jumpUrl;
    }
}
