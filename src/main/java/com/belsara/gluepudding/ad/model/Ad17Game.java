/*
 * Gson model of the ad list response: a status block, a token, a time and a list of DataBean
 * entries, each carrying one ad's text, images, type and link.
 */
package com.belsara.gluepudding.ad.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ad17Game {

    public StatusBean status;
    public String token;
    public long time;
    public List<DataBean> data;

    public static class StatusBean {
        public int code;
        public String msg;
    }

    public static class DataBean {
        public String id;
        public String templateid;
        public String location;
        public String bookName;
        public String userTxt;
        public String userCount;
        public String bookInfo;
        public String otype;
        public int type;
        public String coverBig;
        public String createtime;
        public String publishtime;
        public String btnWord;
        public String creater;
        public String siteid;

        public String name;
        public String cover;
        public String publisher;
        /**
         * Accepts either the JSON key "target" or "link"; WAN17AD returns this value from getUrl
         * and opens it on click.
         */
        @SerializedName(value = "target", alternate = {"link"})
        public String target;
        public String url;
        public String recommend;
    }
}
