/*
 * Stand-in for the ad SDK's HTTP helper (the ad SDK is not served): a plain GET that returns the
 * body. Addresses on the app's API go to the base address of the reader.api.baseUrl setting, as the
 * app's own API client does.
 */
package com.belsara.gluepudding.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetRequestUtil {

    public static final String API_BASE = "https://api.reader.example";

    public String doGet(String url) throws IOException {
        if (url.startsWith(API_BASE)) {
            url = System.getProperty("reader.api.baseUrl", API_BASE) + url.substring(API_BASE.length());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
