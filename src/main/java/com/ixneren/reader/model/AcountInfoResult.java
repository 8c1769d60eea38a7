package com.ixneren.reader.model;

import com.ixneren.reader.model.base.CardInfo;

import com.ixneren.reader.model.base.AccountInfo;
import com.ixneren.reader.model.base.UserInfo;

import java.io.Serializable;

public class AcountInfoResult extends BaseBean {
    public DataBean data;
    /** The account's user info (UserInfo) with the account-only fields. */
    public static class DataBean extends UserInfo {
        public int newUserFlag;
        public int benefitsType;
        public String mobile;
        public int isDeviceUser;
    }
}
