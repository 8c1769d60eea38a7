package com.cyvenor.data.aphone.core.bean;

/** One entry of the offline heartbeat list: type, page index, play time, time and duration. */
public class HbListBean {
    public String ht;
    public String idx;
    public String ct;
    public String time;
    public String td;
}
