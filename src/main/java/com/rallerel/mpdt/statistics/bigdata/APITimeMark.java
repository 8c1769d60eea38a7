package com.rallerel.mpdt.statistics.bigdata;

/** One API timing record of ApiTimeStore: the URL, its duration in ms and when it was taken. */
public class APITimeMark {
    public String url;
    public long cost;
    public long time;
}
