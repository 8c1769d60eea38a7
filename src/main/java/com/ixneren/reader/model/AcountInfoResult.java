package com.ixneren.reader.model;

import com.ixneren.reader.model.base.CardInfo;

import com.ixneren.reader.model.base.AccountInfo;

import java.io.Serializable;

public class AcountInfoResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public AccountInfo accountInfo;
        public int newUserFlag;
        public int benefitsType;
        public String mobile;
        public String avatarUrl;
        public String nickname;
        public int vipLevel;
        public CardInfo cardInfo;
        public int isDeviceUser;
    }
}
