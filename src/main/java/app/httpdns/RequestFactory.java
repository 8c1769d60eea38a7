/*
 * Builds NetworkRequest objects from a URL, parameters and a callback, and defines shared method
 * names, content types and error codes. newRequest puts a fresh request object, the callback and a
 * NetworkTask with its retry policy into the returned NetworkRequest.
 */
package app.httpdns;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.dradalio.DradaLioPolicy;

import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpTraceObject;

public class RequestFactory {


    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";

    /**
     * Used together with KEY_VALUE_SEPARATOR to form strings such as "a=1&b=2".
     */
    public static final char PARAM_SEPARATOR = '&';
    public static final char KEY_VALUE_SEPARATOR = '=';

    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    /**
     * The boundary string must be appended after "boundary=" to make a complete header value.
     */
    public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data; boundary=";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_XML = "text/xml";

    public static final int ERROR_CODE_MINUS_1 = -1;
    public static final int ERROR_CODE_MINUS_2 = -2;
    public static final int ERROR_CODE_MINUS_3 = -3;
    public static final int ERROR_CODE_MINUS_4 = -4;
    public static final int ERROR_CODE_MINUS_5 = -5;
    public static final int ERROR_CODE_MINUS_6 = -6;

    /**
     * Each request gets its own trace object, task and DradaLioPolicy, so no retry state is
     * shared between requests. A null context is passed straight to NetworkTask.
     */
    public static <T> NetworkRequest newRequest(@Nullable Context context, @NonNull String url, @NonNull HttpParams params, @NonNull HttpCallBack<T> callback) {
        final HttpRequestObject request = new HttpRequestObject();
        request.url = url;
        request.params = params;
        request.traceData = new HttpTraceObject();

        // No source is set here, so getDiskCache returns no disk cache unless one is attached
        // elsewhere before the request runs.
        final NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.param = request;
        networkRequest.callback = callback;

        final NetworkTask task = new NetworkTask(context);
        task.setRetryPolicy(new DradaLioPolicy());
        networkRequest.function = task;

        return networkRequest;
    }


}
