package com.cyvenor.data.aphone.core.bean;

import c.w.f.a.d.trace.protocol.ProtocolHeader;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One trace record (a basket name and its content) as sent over the trace socket: command 11
 * with a JSON body {"key":…,"data":…}.
 */
public class TraceBasketBean {
    public static final byte CMD_TRACE = 11;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public final String traceKey;
    public final String traceData;

    public TraceBasketBean(String traceKey, String traceData) {
        this.traceKey = traceKey;
        this.traceData = traceData;
    }

    public static TraceBasketBean parse(byte[] body) throws JSONException {
        if (body == null) return null;
        JSONObject json = new JSONObject(new String(body, UTF8));
        return new TraceBasketBean(json.optString("key"), json.optString("data"));
    }

    public byte[] getBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("key", traceKey);
            json.put("data", traceData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(UTF8);
    }

    public ProtocolHeader getHeader() {
        return new ProtocolHeader(CMD_TRACE, getBody().length);
    }

    public String getTraceKey() {
        return traceKey;
    }

    public String getTraceData() {
        return traceData;
    }
}
