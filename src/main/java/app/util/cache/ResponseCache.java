/*
 * Caches HTTP responses in memory between requests, keyed by a hex digest of the URL plus selected
 * request parameters. The map and the key queue are static and shared by every instance, while
 * each instance serves one request. get or put fixes cacheKey on first use, get pulls a stale
 * entry out of the cache into staleEntry, and refresh puts it back with new headers. Only entries
 * that carry a lastModified value are kept, and the oldest half is dropped once more than
 * MAX_CACHE_SIZE keys are queued.
 */
package app.util.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.httpdns.CacheEntry;
import app.httpdns.IoUtils;

import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Headers;

public class ResponseCache {
    public static final int MAX_CACHE_SIZE = 30;

    /**
     * Shared across all instances and threads. cacheKeys records insertion order for evictOldest.
     */
    public static ConcurrentHashMap<String, CacheEntry> cacheMap = new ConcurrentHashMap<>();
    public static ConcurrentLinkedQueue<String> cacheKeys = new ConcurrentLinkedQueue<>();

    /**
     * Computed once per instance, so params or excludedKeys changed afterwards do not alter it.
     */
    public String cacheKey;
    public CacheEntry staleEntry;
    public final Collection<String> excludedKeys = new HashSet<>();

    private String buildCacheKey(HttpRequestObject request) {
        // Layout: the URL, then for each HttpParams.Type a || marker followed by its kept params
        // as key=value, with no separator between pairs.
        StringBuilder sb = new StringBuilder(request.url);
        if (request.params != null) {
            for (HttpParams.Type type : HttpParams.Type.values()) {
                sb.append("||");
                for (Map.Entry<String, String> item : request.params.getParams(type).entrySet()) {
                    if (isCacheableParam(item.getKey())) {
                        sb.append(item.getKey());
                        sb.append("=");
                        sb.append(item.getValue());
                    }
                }
            }
        }
        return sb.toString();
    }

    public CacheEntry get(HttpRequestObject request) {
        if (cacheKey == null) {
            cacheKey = IoUtils.hexDigest(buildCacheKey(request));// request ---> string
        }
        CacheEntry cacheEntry = cacheMap.get(cacheKey); // string --> cache
        if (cacheEntry != null) {
            cacheEntry.refreshFreshness(); // 更新
            // A stale entry is still returned to the caller but removed from both structures.
            // refresh restores it if the server confirms it.
            if (!cacheEntry.fresh) { // stale
                staleEntry = cacheEntry;
                // 先上来删除这个缓存，如果Response是304，直接复活它
                cacheMap.remove(cacheKey);
                cacheKeys.remove(cacheKey);
            }
            return cacheEntry;
        }
        return null;
    }

    public void put(HttpRequestObject request, Headers responseHeaders, @NonNull HttpResponseObject response) {
        if (cacheKey == null) {
            cacheKey = IoUtils.hexDigest(buildCacheKey(request));
        }

        if (response.channel != null) { // maybe 304
            return;
        }

        CacheEntry cacheEntry = new CacheEntry(responseHeaders, response);
        // Only responses whose headers yield a lastModified value are cached.
        if (cacheEntry.lastModified != null) {
            cacheMap.put(cacheKey, cacheEntry);
            cacheKeys.offer(cacheKey);
            evictOldest();
        }
    }

    private void evictOldest() {
        // Eviction starts only above 30 queued keys. It then polls 30 >> 1 = 15 keys from the
        // head, which are the oldest insertions, and removes their entries.
        if (cacheKeys.size() > MAX_CACHE_SIZE) {
            for (int i = 0; i < MAX_CACHE_SIZE >> 1; i++) {
                String key = cacheKeys.poll();
                if (key != null) {
                    cacheMap.remove(key);
                }
            }
        }
    }

    /**
     * Keys added here only affect cache keys built later, because cacheKey is computed once.
     */
    public void addExcludedKeys(@Nullable Collection<String> keys) {
        if (keys != null && !keys.isEmpty()) {
            excludedKeys.addAll(keys);
        }
    }

    private boolean isCacheableParam(String key) {
        // These four names are never part of the key, whatever excludedKeys holds.
        switch (key) {
            case "appVersion":
            case "seqId":
            case "network_type":
            case "app_version":
                return false;
        }
        return !excludedKeys.contains(key);
    }

    public void refresh(@NonNull Headers headers) {
        // staleEntry is set only in get, after cacheKey has been assigned, so the key is available
        // here. Without a stale entry, nothing happens.
        if (staleEntry != null) {
            staleEntry.updateHeaders(headers);
            cacheMap.put(cacheKey, staleEntry);
            // The key is re-queued at the tail, so the restored entry counts as the newest for
            // eviction.
            cacheKeys.offer(cacheKey);
        }
    }
}
