package com.rallerel.mpdt.data;

/** Result of a channel request, reported by PmmReporter. */
public class ChannelData {
    public int httpcode;
    public int servicecode;
    public int resultcode;
    public String msg;
    public boolean isTry;
    public String domain;
    public String vclassId;
    public boolean isBackup;
}
