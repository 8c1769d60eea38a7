package com.ixneren.reader.model;

import com.ixneren.reader.model.base.UserInfo;
import com.ixneren.reader.model.base.Comment;

import java.io.Serializable;

import java.util.List;

public class AttentionResult extends BaseBean {
    public List<DataBean> data;
    public String kpath;
    public static class DataBean implements Serializable {
        public long id;
        public int typeId;
        public UserInfo userInfo;
        public Comment collectionItem;
    }
}
