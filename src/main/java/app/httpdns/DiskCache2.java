/*
 * Stores HTTP responses as files under the app's cache directory, one file per request key. The
 * key is the URL plus the request's cacheable parameters, hashed into a file name, so requests
 * that differ only in excluded parameters share a file. A response without a channel is stored as
 * JSON text. A response with a channel is stored as raw bytes copied from that channel, and read
 * copies them back into the request's channel. All file work runs on the calling thread.
 */
package app.httpdns;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import app.task.async.Cache;
import app.scan.json.JsonUtils;

import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

public class DiskCache2 implements Cache<HttpRequestObject, HttpResponseObject> {

    public static final String CACHE_DIR = "http_cache";

    public Context context;
    /**
     * Names added through addIgnoredParams are left out of cache keys, on top of the fixed
     * exclusions in isCacheableParam.
     */
    public final Collection<String> ignoredParams = new HashSet<>();

    public DiskCache2(@NonNull Context context) {
        // Only the application context is kept, and its cache directory is resolved again on each
        // file lookup.
        this.context = context.getApplicationContext();
    }

    @WorkerThread
    @Override
    public HttpResponseObject read(HttpRequestObject request) {
        final File file = getCacheFile(request);

        // With no channel the file holds JSON, so the whole text is read and parsed back into a
        // response object.
        if (null == request.channel) {
            final String text = IoUtils.readFile(file);
            return JsonUtils.fromJson(text, HttpResponseObject.class);
        }

        final HttpResponseObject response = new HttpResponseObject();
        FileInputStream is = null;
        OutputStream os = null;

        final byte[] buffer = new byte[16384];
        try {
            is = new FileInputStream(file);
            os = request.channel.openOutputStream();

            for (int n; (n = is.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
            }

            // The channel is attached only after the copy finishes. If the file is missing or
            // reading fails, an empty response object without a channel is returned.
            response.channel = request.channel;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(os);
        }

        return response;
    }

    @WorkerThread
    @Override
    public boolean exists2(HttpRequestObject request) {
        File file = getCacheFile(request);
        return file.exists();
    }

    @WorkerThread
    @Override
    public void write(HttpRequestObject request, HttpResponseObject response) {
        File file = getCacheFile(request);

        // The storage format follows the response: JSON text when there is no channel, raw channel
        // bytes otherwise. read must see the matching channel state to parse the file back.
        if (null == response.channel) {
            final String json = JsonUtils.toJson(response, HttpResponseObject.class);
            IoUtils.writeString(json, file);
        } else {
            final byte[] buffer = new byte[16384];

            InputStream is = null;
            OutputStream os = null;

            try {
                is = response.channel.toInputStream();
                os = new FileOutputStream(file);

                for (int n; (n = is.read(buffer)) != -1; ) {
                    os.write(buffer, 0, n);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // The stream is closed before deleting so that a partial file is not left behind
                // to be read later as a complete entry.
                IoUtils.closeQuietly(os);
                file.delete();
            } finally {
                IoUtils.closeQuietly(is);
                IoUtils.closeQuietly(os);
            }
        }
    }

    private File getCacheFile(HttpRequestObject request) {
        final File cacheDir = new File(context.getCacheDir(), CACHE_DIR);
        ensureDir(cacheDir);
        final String key = buildKey(request);
        // The file name is a hex digest of the key, so URL characters never reach the file system
        // directly.
        final String hash = IoUtils.hexDigest(key);
        return new File(cacheDir, hash);
    }

    private boolean ensureDir(File dir) {
        // mkdirs returns false when the directory already exists, so the isDirectory check covers
        // that case.
        return dir != null && (dir.mkdirs() || dir.isDirectory());
    }

    /**
     * Each parameter type adds a "||" marker even when it has no entries, followed by its
     * cacheable pairs as key=value with nothing between pairs, in the map's iteration order. For
     * example, a=1 under the first type gives "u||a=1" followed by one "||" for each remaining
     * type.
     */
    public String buildKey(HttpRequestObject request) {
        final StringBuilder key = new StringBuilder(request.url);
        if (request.params != null) {
            for (HttpParams.Type type : HttpParams.Type.values()) {
                key.append("||");
                final Map<String, String> params = request.params.getParams(type);
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (isCacheableParam(param.getKey())) {
                        key.append(param.getKey()).append("=").append(param.getValue());
                    }
                }
            }
        }
        return key.toString();
    }

    public void addIgnoredParams(@Nullable Collection<String> ignoreParams) {
        // Null or empty collections are ignored, and duplicate names collapse in the set.
        if (null != ignoreParams && !ignoreParams.isEmpty()) {
            this.ignoredParams.addAll(ignoreParams);
        }
    }

    // Parameters that change between requests are kept out of the cache key.
    public boolean isCacheableParam(String paramName) {
        switch (paramName) {
            case "network_type":
            case "app_version":
            case "appVersion":
            case "seqId":
                return false;
            default:
                return !ignoredParams.contains(paramName);
        }
    }
}
