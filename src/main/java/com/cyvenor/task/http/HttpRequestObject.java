/*
 * Request description that can be serialized as JSON: URL, params, flags for smart DNS, shared
 * parameters and whole-stream responses, plus a trace object created with each instance. The
 * transient channel stays out of JSON.
 */
package com.cyvenor.task.http;

import app.httpdns.ResponseBuffer;

import com.cyvenor.json.JsonInterface;

public class HttpRequestObject implements JsonInterface {
    // 是否支持httpdns
    public boolean enableSmartDns;
    // 是否不增加共用参数
    public boolean removeSupportParam;

    public String url;

    // 参数
    public HttpParams params;

    // 是否整个数据流返回
    public boolean wholeResponse;

    // 跟踪数据
    public HttpTraceObject traceData;

    public transient ResponseBuffer channel;

    public HttpRequestObject() {
        traceData = new HttpTraceObject();
    }
}
