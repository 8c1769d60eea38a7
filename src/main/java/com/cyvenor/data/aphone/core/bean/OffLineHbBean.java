package com.cyvenor.data.aphone.core.bean;

/** An offline heartbeat batch: the heartbeat fields and its list of entries as JSON. */
public class OffLineHbBean extends HbBean {
    public String list;
}
