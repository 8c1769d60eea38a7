package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class UserHobbyRequest implements Serializable {
    public DataBean data;
    public static class DataBean implements Serializable {
        /** 1 when the user has set reading hobbies. */
        public int is_hoby;
        public List<List<ChannelBean>> channel;
        public static class ChannelBean implements Serializable {
            public String site_name;
            public String category_name_2;
            public int category_2;
            public int statusX;
        }
    }
}
