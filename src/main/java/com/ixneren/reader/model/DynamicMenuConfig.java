/*
 * Config for an optional main-screen activity tab, which hasActivityTab treats as present only
 * when it has a url.
 */
package com.ixneren.reader.model;

import app.util.StringUtils;

public class DynamicMenuConfig extends BaseBean {
    public MainActivityTab data;

    /**
     * False when data is null or when StringUtils.isEmpty reports the url as empty; no other
     * field, such as startTime or status, is checked.
     */
    public boolean hasActivityTab(){
        return data != null && !StringUtils.isEmpty(data.url);
    }

    public static class MainActivityTab {
        public String id;
        public String title;
        public String siteid;
        public String icon;
        public String url;
        public String startTime;
        public String endTime;
        public String status;
        public String otype;
        public String templateid;
        public String publisher;
        public String publishtime;
        public String createtime;
        public String creater;
        public String field3;
        public String bookInfo;
        public String bookName;
        public String gif;    //入口动画gif 网址
    }
}
