package com.ixneren.reader.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signer: the MD5 (lower-case hex) of the parameters sorted by name, written as
 * name=value joined with '&', followed by "&key=" and the app key. The server computes the same
 * over the parameters it receives (less "sn" or "sign") and refuses a request whose signature
 * differs.
 */
public class Protect {
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static String encodeMap(Context context, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey() == null) continue;
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append("key=").append(APP_KEY);
        return md5(sb.toString());
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
