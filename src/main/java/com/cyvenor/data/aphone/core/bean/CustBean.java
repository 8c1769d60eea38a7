package com.cyvenor.data.aphone.core.bean;

/** The content of a stored custom event. */
public class CustBean {
    public String paid;
    public String ntime;
    public String event;
    public String etype;
    public String cout;
    public String lob;
}
