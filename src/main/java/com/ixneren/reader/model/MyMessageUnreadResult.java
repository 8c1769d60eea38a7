package com.ixneren.reader.model;

import java.io.Serializable;

public class MyMessageUnreadResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public String newTime;
        public int unreadCount;
    }
    public int getUnreadMsgCount() {
        return data == null ? 0 : data.unreadCount;
    }
}
