package com.cyvenor.data.aphone.core.webview;

/** The statistics parameters a web page hands to the SDK as JSON (Gson fills the fields). */
public class BigDataSDKJSParameter {
    public String abroad;
    public String addr;
    public String ap;
    public String bdid;
    public String bftype;
    public String bid;
    public String bsid;
    public String cf;
    public String ch;
    public String cid;
    public String cntp;
    public String cont;
    public String cpt;
    public String ct;
    public String dc;
    public String def;
    public String did;
    public String direct;
    public String idx;
    public String isad;
    public String istry;
    public String label;
    public String lastp;
    public String lob;
    public String logtype;
    public String mod;
    public String paid;
    public String pay;
    public String pix;
    public String plid;
    public String pref;
    public String pt;
    public String ref;
    public String sessionid;
    public String suuid;
    public String td;
    public String termid;
    public String time;
    public String url;
    public String uuid;
    public String uvip;
    public String ver;
    public String vid;
    public String vts;
}
