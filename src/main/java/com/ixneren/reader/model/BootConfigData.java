package com.ixneren.reader.model;

import java.io.Serializable;

public class BootConfigData extends BaseBean {
    public DataBean data;
    public static class DataBean implements Serializable {
        public String isAdConfig;
        public String incentiveVideoAdId;
        public String isEntryConfig;
        public String entryConfigKpath;
        public String isRechargeConfig;
        public String rechargeProductTypeId;
        public String isBookStoreConfig;
        public String bookStoreConfigKpath;
        public String isShelfConfig;
        public String shelfBooks;
    }
}
