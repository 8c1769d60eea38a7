package com.rallerel.imgo.vod;

import android.util.Log;

import app.util2.DeviceInfo;

import com.cyvenor.json.JsonInterface;

import java.util.HashMap;
import java.util.Map;

/** An error report for the error center: code, message, extra params and the exception trace. */
public class ImgoErrorStatisticsData implements JsonInterface {
    public String code;
    public String msg;
    public String exception;
    public Map<String, String> params = new HashMap<>();
    public long time = System.currentTimeMillis();
    public String did = DeviceInfo.getDeviceId();
    public String aver = DeviceInfo.getAppVersion();

    /** Replaces the app version label of the report. */
    public void setApk_version(String apkVersion) {
        this.aver = apkVersion;
    }

    public static class ErrorStatisticsBuilder {
        private final ImgoErrorStatisticsData data = new ImgoErrorStatisticsData();

        public ErrorStatisticsBuilder setErrorCode(String code) {
            data.code = code;
            return this;
        }

        public ErrorStatisticsBuilder setErrorMsg(String msg) {
            data.msg = msg;
            return this;
        }

        public ErrorStatisticsBuilder addParam(String key, Object value) {
            data.params.put(key, String.valueOf(value));
            return this;
        }

        public ErrorStatisticsBuilder setException(Throwable e) {
            data.exception = e == null ? null : Log.getStackTraceString(e);
            return this;
        }

        public ImgoErrorStatisticsData build() {
            return data;
        }
    }
}
