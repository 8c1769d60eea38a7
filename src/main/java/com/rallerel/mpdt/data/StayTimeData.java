package com.rallerel.mpdt.data;

/** Time spent on a page (cpn/cpid), coming from fpn/fpid, with its attribute as lob. */
public class StayTimeData extends CommonData {
    public String cpn;
    public String cpid;
    public String fpn;
    public String fpid;
    public long sptime;
    public String lob;
    public String rch;
    public String rdc;

    public StayTimeData(String cpn, String cpid, String fpn, String fpid, long sptime, String lob) {
        this.cpn = cpn;
        this.cpid = cpid;
        this.fpn = fpn;
        this.fpid = fpid;
        this.sptime = sptime;
        this.lob = lob;
    }

    public void setRch(String rch) { this.rch = rch; }
    public void setRdc(String rdc) { this.rdc = rdc; }
}
