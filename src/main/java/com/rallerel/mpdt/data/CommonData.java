package com.rallerel.mpdt.data;

import android.os.Build;

import app.util2.DeviceInfo;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallerel.imgo.net.RequestParams;

import java.util.Map;

/**
 * Common fields of every statistics report, read from DeviceInfo when the data is created. The
 * subclasses add their own fields; createRequestParams() sends every non-null field under its
 * name, toString() gives the same fields as JSON.
 */
public class CommonData {
    public String time = String.valueOf(System.currentTimeMillis());
    public String guid = DeviceInfo.getGuid();
    public String did = DeviceInfo.getDeviceId();
    public String uuid = DeviceInfo.getUuid();
    public String net = DeviceInfo.getNetwork();
    public String isdebug = DeviceInfo.isDebuggable() ? "1" : "0";
    public String mf = Build.MANUFACTURER;
    public String mod = Build.MODEL;
    public String sver = Build.VERSION.RELEASE;
    public String aver = DeviceInfo.getAppVersion();
    public String ch = DeviceInfo.getChannel();
    public String abroad = DeviceInfo.isOverseas() ? "1" : "0";

    public RequestParams createRequestParams() {
        RequestParams params = new RequestParams();
        JsonObject json = new Gson().toJsonTree(this).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return params;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public String getTime() { return time; }
    public String getGuid() { return guid; }
    public String getDid() { return did; }
    public String getUuid() { return uuid; }
    public String getNet() { return net; }
    public String getIsdebug() { return isdebug; }
    public String getMf() { return mf; }
    public String getMod() { return mod; }
    public String getSver() { return sver; }
    public String getAver() { return aver; }
    public String getCh() { return ch; }
    public String getAbroad() { return abroad; }

    public void setUuid(String uuid) { this.uuid = uuid; }
    public void setCh(String ch) { this.ch = ch; }
    public void setMod(String mod) { this.mod = mod; }
}
