package com.ixneren.reader.model;

import java.io.Serializable;

public class TopicDetailResult extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public TopicInfo topicInfo;
    }
    public static class TopicInfo implements Serializable {
        public long id;
        public String name;
        public int followCount;
        public int threadCount;
        public int isFollow;
    }
}
