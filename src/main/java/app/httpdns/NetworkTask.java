package app.httpdns;

import android.content.Context;
import android.support.annotation.Nullable;

import app.dradalio.DradaLioPolicy;
import app.retry.RetryFailure;
import app.retry.RetryStrategy;
import app.task.async.ProgressPublisher;
import app.task.async.RequestBuilder;
import app.task.async.TaskFunction;
import app.task.async.TaskResult2;

import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one {@link HttpRequestObject} with OkHttp (the client of {@link NetworkManager}, or a plain
 * one before it is set up) and reads the answer into an {@link HttpResponseObject}: into the
 * request's channel when it has one, else as the JSON envelope {code, msg, data} (the whole JSON as
 * data with wholeResponse). Failed attempts are retried as its retry strategy allows, on the URL the
 * strategy gives. The result's extra is the request's trace; its error is the last I/O failure.
 */
public class NetworkTask implements TaskFunction<HttpRequestObject, HttpResponseObject> {

    private static OkHttpClient defaultClient;

    public Context context;
    public int connectTimeout;
    public int readTimeout;
    public RetryStrategy retryPolicy;
    public RetryStrategy config;
    public ConnectionPool connectionPool;
    public Collection<String> hosts;

    public NetworkTask(@Nullable Context context) {
        this.context = context;
    }

    public void setRetryPolicy(RetryStrategy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    /** The strategy set by RequestBuilder; it replaces the factory's, null turns retries off. */
    public void setConfig(@Nullable RetryStrategy config) {
        this.config = config;
        this.retryPolicy = config;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setConnectionPool(@Nullable ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
    }

    public void setHosts(@Nullable Collection<String> hosts) {
        this.hosts = hosts;
    }

    private static synchronized OkHttpClient baseClient() {
        OkHttpClient client = NetworkManager.getClient();
        if (client != null) {
            return client;
        }
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    @Override
    public TaskResult2<HttpResponseObject> execute(@Nullable ProgressPublisher progress, HttpRequestObject request) {
        final HttpTraceObject trace = request.traceData != null ? request.traceData : new HttpTraceObject();
        request.traceData = trace;
        final HttpParams params = request.params != null ? request.params : new HttpParams();
        final Map<String, String> query = new LinkedHashMap<>(params.getParams(HttpParams.Type.QUERY));
        final Map<String, String> body = new LinkedHashMap<>(params.getParams(HttpParams.Type.BODY));
        final Map<String, String> headers = new LinkedHashMap<>(params.getParams(HttpParams.Type.HEADER));
        final NetworkManager.HttpConfig common = NetworkManager.getConfig();
        if (common != null) {
            headers.putAll(common.headers);
            if (!request.removeSupportParam) {
                for (Map.Entry<String, String> entry : common.params.entrySet()) {
                    if (!query.containsKey(entry.getKey())) query.put(entry.getKey(), entry.getValue());
                }
            }
        }
        final boolean post = params.bodyJson != null || params.multiParts != null
                || !params.getParams(HttpParams.Type.BODY).isEmpty();
        final String method = post ? RequestFactory.METHOD_POST : RequestFactory.METHOD_GET;
        trace.method = method;
        trace.url = request.url;
        trace.header = headers;
        trace.body = post ? body : query;
        trace.bodyText = params.bodyJson;
        trace.multiParts = params.multiParts;
        trace.isBodyGZip = params.bodyGZip;

        OkHttpClient.Builder builder = baseClient().newBuilder()
                .connectTimeout(connectTimeout > 0 ? connectTimeout : RequestBuilder.defaultTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout > 0 ? readTimeout : RequestBuilder.defaultTimeout, TimeUnit.MILLISECONDS);
        if (connectionPool != null) builder.connectionPool(connectionPool);
        if (request.enableSmartDns && context != null) builder.dns(HttpDns.getInstance(context));
        final OkHttpClient client = builder.build();

        String url = request.url;
        if (retryPolicy instanceof DradaLioPolicy) {
            String master = ((DradaLioPolicy) retryPolicy).getMasterUrl(url);
            if (master != null) url = master;
        }
        IOException failure;
        while (true) {
            try {
                Request httpRequest = buildRequest(url, method, params, query, body, headers);
                trace.finalUrl = httpRequest.url().toString();
                trace.finalRequest = httpRequest;
                try (Response response = client.newCall(httpRequest).execute()) {
                    trace.httpStatus = response.code();
                    trace.responseHeader = response.headers();
                    return new TaskResult2<>(readResponse(request, response, trace), false, true, trace);
                }
            } catch (IOException e) {
                failure = e;
                trace.mRetryLogs.add(new RetryFailure(trace.httpStatus, e.getMessage(), e));
            } catch (IllegalArgumentException badUrl) {
                // no usable URL (an event with no report address): the request fails as an
                // unreachable one does, without a retry
                failure = new IOException(badUrl);
                break;
            }
            if (retryPolicy == null) break;
            try {
                String next = retryPolicy.rewriteUrl(url, method, failure);
                int wait = retryPolicy.getRetryInterval(url, method);
                if (wait > 0) Thread.sleep(wait);
                if (next != null) url = next;
            } catch (Exception exhausted) {
                break;
            }
        }
        trace.setException(failure);
        return new TaskResult2<>(null, false, true, trace, failure);
    }

    private static Request buildRequest(String url, String method, HttpParams params, Map<String, String> query,
                                        Map<String, String> body, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        HttpUrl.Builder fullUrl = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            fullUrl.addQueryParameter(entry.getKey(), entry.getValue());
        }
        builder.url(fullUrl.build());
        if (RequestFactory.METHOD_GET.equals(method)) {
            return builder.get().build();
        }
        RequestBody requestBody;
        if (params.multiParts != null) {
            MultipartBody.Builder parts = new MultipartBody.Builder(params.multiParts.getBoundary());
            for (Map.Entry<String, String> entry : body.entrySet()) {
                parts.addFormDataPart(entry.getKey(), entry.getValue());
            }
            params.multiParts.writeTo(parts);
            requestBody = parts.build();
        } else if (params.bodyJson != null) {
            requestBody = RequestBody.create(MediaType.parse(RequestFactory.CONTENT_TYPE_JSON), params.bodyJson);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : body.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            requestBody = form.build();
        }
        return builder.post(requestBody).build();
    }

    private static HttpResponseObject readResponse(HttpRequestObject request, Response response,
                                                   HttpTraceObject trace) throws IOException {
        if (request.channel != null) {
            HttpResponseObject result = new HttpResponseObject();
            try (OutputStream os = request.channel.openOutputStream()) {
                os.write(response.body().bytes());
            }
            result.channel = request.channel;
            return result;
        }
        String text = response.body().string();
        trace.response = text;
        HttpResponseObject result = null;
        try {
            if (request.wholeResponse) {
                result = new HttpResponseObject();
                result.data = new JsonParser().parse(text);
            } else {
                result = new Gson().fromJson(text, HttpResponseObject.class);
            }
        } catch (RuntimeException notJson) {
            trace.setException(notJson);
        }
        return result != null ? result : new HttpResponseObject();
    }
}
