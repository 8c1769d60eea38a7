package com.cyvenor.task.http;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request: query params (put without a type), body params (sent as a form),
 * headers, and optionally a JSON body or multipart parts. A request with any body is a POST, else a
 * GET (app.httpdns.NetworkTask).
 */
public class HttpParams {

    public enum Type {
        QUERY, BODY, HEADER
    }

    public final Map<Type, Map<String, String>> params = new EnumMap<>(Type.class);
    public String bodyJson;
    public MultiParts multiParts;
    public boolean bodyGZip;

    public HttpParams() {
        for (Type type : Type.values()) {
            params.put(type, new LinkedHashMap<String, String>());
        }
    }

    public HttpParams put(String key, Object value) {
        return put(key, value, Type.QUERY);
    }

    public HttpParams put(String key, Object value, Type type) {
        if (key != null && value != null) {
            params.get(type).put(key, String.valueOf(value));
        }
        return this;
    }

    public HttpParams putParams(Map<String, String> values) {
        return putParams(values, Type.QUERY);
    }

    public HttpParams putParams(Map<String, String> values, Type type) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                put(entry.getKey(), entry.getValue(), type);
            }
        }
        return this;
    }

    public Map<String, String> getParams(Type type) {
        return params.get(type);
    }

    public void setBodyJson(String bodyJson) {
        this.bodyJson = bodyJson;
    }

    public void setMultiParts(MultiParts multiParts) {
        this.multiParts = multiParts;
    }

    public void setBodyGZip(boolean bodyGZip) {
        this.bodyGZip = bodyGZip;
    }
}
