package com.ixneren.reader.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import java.io.Serializable;

public class NewUserSignResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public List<AwardStrBean> award_str;
        public static class AwardStrBean implements Serializable {
            public String intro;
            public String title;
            public int is_highlight;
            @SerializedName("status")
            public int statusX;
        }
    }
}
