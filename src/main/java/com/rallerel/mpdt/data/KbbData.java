package com.rallerel.mpdt.data;

/** A kbb (key path) report: type, content and optional extra code. */
public class KbbData extends CommonData {
    public String t;
    public String c;
    public String e;

    public KbbData(String t, String c) {
        this.t = t;
        this.c = c;
    }

    public KbbData(String t, String c, String e) {
        this(t, c);
        this.e = e;
    }
}
