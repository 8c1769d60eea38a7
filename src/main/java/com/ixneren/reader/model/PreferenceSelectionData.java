package com.ixneren.reader.model;

import java.io.Serializable;

import java.util.List;

public class PreferenceSelectionData extends BaseBean {
    public List<PageData> pageData;
    public static class PageData implements Serializable {
        public List<BookClassification> itemData;
    }
    public static class BookClassification implements Serializable {
        public boolean isChecked;
        public int id;
        public String imageUrl;
    }
}
