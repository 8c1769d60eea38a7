package com.ixneren.reader.model;

import java.util.List;

import java.io.Serializable;

public class DanmakuResult extends BaseBean {
    public static class DanmakuDataItem implements Serializable {
        public String uid;
        public String horn_target;
        public String book_id;
        public String author_id;
        public String horn_content;
        public String published_at;
        public String style_id;
        public String url;
        public String style;
        }
    public String doc_id;
    public List<DanmakuDataItem> data;
}
