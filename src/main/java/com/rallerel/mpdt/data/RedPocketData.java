package com.rallerel.mpdt.data;

/** A red-packet click. */
public class RedPocketData extends CommonData {
    public String opt;
    public String redpcktid;

    public RedPocketData(String opt, String redpcktid) {
        this.opt = opt;
        this.redpcktid = redpcktid;
    }
}
