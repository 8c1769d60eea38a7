package com.ixneren.reader.model;

import com.ixneren.reader.model.base.UserInfo;

import java.io.Serializable;

public class UserLoginModel extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public int newFlag;
        public int id;
        public UserInfo userInfo;
    }
}
