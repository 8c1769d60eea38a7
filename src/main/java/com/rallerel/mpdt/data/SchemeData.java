package com.rallerel.mpdt.data;

/** A scheme (deep link) open report. */
public class SchemeData extends CommonData {
    public String act;
    public String bid;

    public void setAct(String act) { this.act = act; }
    public void setBid(String bid) { this.bid = bid; }
}
