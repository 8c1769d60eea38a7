/*
 * Glide data fetcher that downloads a GlideUrl through a shared OkHttpClient and hands Glide the
 * body as an InputStream. loadData runs the call synchronously and keeps the body and stream in
 * fields, and Glide's later cleanup call closes them.
 */
package app.imageload;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    public OkHttpClient client;
    public ResponseBody responseBody;
    public GlideUrl url;
    public InputStream stream;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }


    @Override
    public void cleanup() {
        // The stream is closed before the body, and each close swallows its own error so the
        // second close still runs.
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception ignored) {
                // can't do much.
            }
        }
        if (responseBody != null) {
            try {
                responseBody.close();
            } catch (Exception ignored) {
                // can't do much
            }
        }
    }

    @Override
    public String getId() {
        // The GlideUrl's cache key serves as this fetch's identity.
        return url.getCacheKey();
    }

    @Override
    public void cancel() {
        // can't do much
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder()
                .url(url.toStringUrl());
        // Every header carried by the GlideUrl is copied onto the request.
        for (Map.Entry<String, String> headerEntry: url.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        // Stored before the status check so cleanup can close the body even when a non-2xx code
        // leads to the IOException below.
        responseBody = response.body();
        if (response.isSuccessful()) {
            long contentLength = responseBody.contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            return stream;
        } else {
            throw new IOException("Request failed with code: " + response.code());
        }
    }
}
