package com.cyvenor.task.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The parts of a multipart/form-data body: plain values and files. */
public class MultiParts {

    public final String boundary = UUID.randomUUID().toString();
    public final List<Object[]> parts = new ArrayList<>();

    /** A plain value. */
    public void put(String name, String value) {
        parts.add(new Object[]{name, null, value});
    }

    /** A file read when the body is written. */
    public void put(String name, String fileName, String mimeType, File file) {
        parts.add(new Object[]{name, fileName, RequestBody.create(MediaType.parse(
                mimeType == null ? "application/octet-stream" : mimeType), file)});
    }

    /** A file whose bytes were read already. */
    public void put(String name, String fileName, byte[] content, File file) {
        parts.add(new Object[]{name, fileName, RequestBody.create(MediaType.parse("application/octet-stream"), content)});
    }

    public String getBoundary() {
        return boundary;
    }

    public void writeTo(MultipartBody.Builder builder) {
        builder.setType(MultipartBody.FORM);
        for (Object[] part : parts) {
            if (part[2] instanceof String) {
                builder.addFormDataPart((String) part[0], (String) part[2]);
            } else {
                builder.addFormDataPart((String) part[0], (String) part[1], (RequestBody) part[2]);
            }
        }
    }
}
