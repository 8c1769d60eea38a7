/*
 * Holds a cached response together with its headers and works out an expiry time from them.
 * updateHeaders sets expireTime and keeps the earlier Last-Modified value when the new headers
 * lack one. The fresh flag changes only when refreshFreshness is called after that.
 */
package app.httpdns;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvenor.task.http.HttpResponseObject;

import okhttp3.CacheControl;
import okhttp3.Headers;

public class CacheEntry {
    public Headers headers;
    public HttpResponseObject response;

    public long expireTime;
    public boolean fresh;

    public String lastModified;

    public CacheEntry(Headers headers, HttpResponseObject response) {
        this.response = response;
        updateHeaders(headers);
    }

    public void updateHeaders(@NonNull Headers headers) {
        this.headers=headers;

        String lastModifiedStr = headers.get("Last-Modified");

        boolean softExpiration = false;
        String cacheControl = headers.get("Cache-Control");
        if (!TextUtils.isEmpty(cacheControl) && cacheControl.contains("max-age")) {
            softExpiration = true;
        }

        final CacheControl cache = CacheControl.parse(headers);
        if (lastModifiedStr != null) {
            lastModified = lastModifiedStr;
        }

        // If the Cache-Control text mentions max-age, expiry is now plus that many seconds, even
        // when the value is zero: max-age=60 gives now+60000 ms and max-age=0 expires at once.
        // Otherwise a 30-second default applies.
        if (softExpiration || cache.maxAgeSeconds() > 0) {
            expireTime = System.currentTimeMillis() + (cache.maxAgeSeconds() * 1000L);
        } else {
            expireTime = System.currentTimeMillis() + (30 * 1000);
        }

    }

    public void refreshFreshness() {
        long refresh = expireTime - System.currentTimeMillis();
        // Fresh only while expireTime is strictly later than the current time.
        fresh = refresh > 0;
    }
}
