package com.cyvenor.data.aphone.core.bean;

/** A heartbeat as the web page reports it; ht is its heartbeat type. */
public class HeartBeatBean {
    public String ht;
    public String act;
    public String pay;
    public String def;
    public String vid;
    public String plid;
    public String cid;
    public String istry;
    public String pt;
    public String cf;
    public String vts;
    public String bdid;
    public String ap;
    public String suuid;
    public String cpn;
    public String bid;
    public String did;
    public String aver;
    public String sver;
    public String guid;
    public String uuid;
    public String sid;
    public String net;
    public String isdebug;
    public String mf;
    public String mod;
    public String ch;
    public String bdsv;
}
