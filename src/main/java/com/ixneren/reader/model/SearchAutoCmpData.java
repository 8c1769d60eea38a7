package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class SearchAutoCmpData extends BaseBean {
    public List<SearchTipData> data;
    public static class SearchTipData implements Serializable {
        public boolean isHistory;
        public String key;
        public TipWordType tipWordType;
        public static class TipWordType implements Serializable {
            public int id;
            public boolean isBook() {
                return id == 1;
            }
        }
        public int id;
    }
}
