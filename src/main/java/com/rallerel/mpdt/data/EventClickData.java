package com.rallerel.mpdt.data;

/** A click report: act, position and value, with the referring channel (rch). */
public class EventClickData extends CommonData {
    public String act;
    public String pos;
    public String value;
    public String cpid;
    public String rtime;
    public String rch;

    public EventClickData() {
    }

    public EventClickData(String act, String pos) {
        this.act = act;
        this.pos = pos;
    }

    public EventClickData(String act, String pos, String value) {
        this(act, pos);
        this.value = value;
    }

    public String getAct() { return act; }
    public String getPos() { return pos; }
    public String getValue() { return value; }
    public String getCpid() { return cpid; }
    public String getRtime() { return rtime; }
    public void setRch(String rch) { this.rch = rch; }
}
