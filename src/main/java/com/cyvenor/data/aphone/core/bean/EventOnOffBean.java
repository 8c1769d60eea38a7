package com.cyvenor.data.aphone.core.bean;

import com.google.gson.Gson;

/**
 * The event on/off configuration: per-event config (params, url, httpMethod, isSave), the switch
 * map data ("0" turns an event off) and flags, as Gson reads them. toString() gives it as JSON.
 */
public class EventOnOffBean {
    public String appId;
    public Object config;
    public Object data;
    public Object flag;
    public String version;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
