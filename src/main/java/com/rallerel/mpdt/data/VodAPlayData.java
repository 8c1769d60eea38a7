package com.rallerel.mpdt.data;

/** The start-of-play report of a video on demand. */
public class VodAPlayData extends CommonData {
    public String act;
    public String svid;

    public void setAct(String act) { this.act = act; }
    public void setSvid(String svid) { this.svid = svid; }
}
