package com.rallerel.mpdt.data;

/** A kbb error report of a play. */
public class KbbErrData extends CommonData {
    public int bdid;
    public String c;
    public int plid;
    public int pt;
    public int vid;

    public void setBdid(int bdid) { this.bdid = bdid; }
    public void setC(String c) { this.c = c; }
    public void setPlid(int plid) { this.plid = plid; }
    public void setPt(int pt) { this.pt = pt; }
    public void setVid(int vid) { this.vid = vid; }
}
