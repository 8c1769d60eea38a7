package com.ixneren.reader.wifitransfer;

import java.util.HashMap;
import java.util.Map;

/** The Wi-Fi transfer's port, its page (in the app's assets) and the types of the page's files. */
public class Defaults {
    public static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("html", "text/html");
        MIME_TYPES.put("css", "text/css");
        MIME_TYPES.put("js", "application/javascript");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("ico", "image/x-icon");
    }

    public static int getPort() {
        return 12345;
    }

    public static String getIndexPage() {
        return "wifi/index.html";
    }
}
