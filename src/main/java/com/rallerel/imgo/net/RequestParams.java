package com.rallerel.imgo.net;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Key/value parameters of a report request, kept as strings; null values are not kept.
 */
public class RequestParams {
    protected final HashMap<String, String> params = new HashMap<>();
    protected final HashMap<String, File> files = new HashMap<>();
    protected boolean useJsonStreamer;

    public RequestParams() {
    }

    public RequestParams(Map<String, String> source) {
        if (source != null) {
            for (Map.Entry<String, String> e : source.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
    }

    public void put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    /** A file to upload with the params; it must exist. */
    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        files.put(key, file);
    }

    public HashMap<String, File> getFiles() {
        return files;
    }

    public void remove(String key) {
        params.remove(key);
    }

    public HashMap<String, String> getParamsMap() {
        return params;
    }

    public void setUseJsonStreamer(boolean useJsonStreamer) {
        this.useJsonStreamer = useJsonStreamer;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
