package com.rallerel.mpdt.data;

/** An application event (router, ad, cdn, p2p, pv ...) with its type and code. */
public class ApplicationData extends CommonData {
    public String act;
    public String type;
    public int desc;

    public void setAct(String act) { this.act = act; }
    public void setType(String type) { this.type = type; }
    public void setDesc(int desc) { this.desc = desc; }
}
