package com.ixneren.reader.common.typ;

import android.net.Uri;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the parts of an app target ("kpath://host/path?a=1&b=2") or of a web link.
 */
public class Router {

    /**
     * The query parameters of the url, decoded, in the order they appear; empty when there are
     * none.
     */
    public static List<NameValuePair> getQueryParams(String url) {
        List<NameValuePair> list = new ArrayList<>();
        if (url == null) {
            return list;
        }
        Uri uri = Uri.parse(url);
        String query = uri.getEncodedQuery();
        if (query == null) {
            return list;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String name = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            list.add(new BasicNameValuePair(Uri.decode(name), Uri.decode(value)));
        }
        return list;
    }

    /** The value of one query parameter, or def when it is absent. */
    public static String getQueryParam(String url, String name, String def) {
        for (NameValuePair pair : getQueryParams(url)) {
            if (pair.getName().equals(name)) {
                return pair.getValue();
            }
        }
        return def;
    }
}
