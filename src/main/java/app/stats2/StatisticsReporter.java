/*
 * Sends analytics, error and crash reports over HTTP through one of two RequestBuilders: the
 * statistics pool by default, or the common executor when isCommon is true. Each sender builds
 * HttpParams (headers plus a JSON, text, form, gzip or multipart body), picks a builder with
 * selectRequester and attaches an HttpCallBack. That callback forwards errors or the response to a
 * ReportCallback or ReportResultCallback where one is given. Retrying posts hand failures to
 * RetryCallback or JsonRetryCallback, which call back into this class after retryDelay. The short
 * methods near the end are aliases for these senders.
 */
package app.stats2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.event.ReportCallback;
import app.analytics.event.ReportResultCallback;
import app.core.AppContext;
import app.scan.json.JsonUtils;
import app.log.flow.LogWriter;
import app.task.async.RequestBuilder;
import app.task.async.TaskManager;
import app.util2.CallbackUtils;
import app.util2.DeviceInfo;
import app.util2.FileUtils2;
import app.util2.MapUtils;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.vod.ImgoErrorStatisticsData;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.MultiParts;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter {

    public static final String TAG = "StatisticsReport";

    public static final int RETRY_NONE = 0;

    /**
     * Connect timeout for crash reports and the retry delay after a failed attempt 0.
     */
    public static final int TIMEOUT_MS = 10000;
    /**
     * Read timeout for dump uploads and the retry delay once the attempt index is above zero.
     */
    public static final int TIMEOUT_LONG_MS = 30000;
    public static final int TIMEOUT_RETRY_MS = 10000;

    /**
     * Created by getInstance on its first call.
     */
    public static StatisticsReporter instance;
    public static final String CHANNEL_HUIDU = "huidu";
    /**
     * Returned by selectRequester(false); runs its tasks on the executor from
     * getStatisticsThreadPool.
     */
    public RequestBuilder statisticsRequester; // 数据上报 RequestBuilder
    /**
     * Returned by selectRequester(true); runs its tasks on the executor from
     * getCommonExecutorService.
     */
    public RequestBuilder commonRequester; // 公共 RequestBuilder

    /**
     * Stored by setChannel and here only compared against CHANNEL_HUIDU; it is null until set.
     */
    public String channel;

    public StatisticsReporter() {
        TaskManager taskManager = new TaskManager(ThreadManager.getStatisticsThreadPool(), false);
        statisticsRequester = new RequestBuilder(AppContext.getAppContext(), taskManager, null);

        TaskManager taskManager0 = new TaskManager(ThreadManager.getCommonExecutorService(), false);
        commonRequester = new RequestBuilder(AppContext.getAppContext(), taskManager0, null);
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized StatisticsReporter getInstance() {
        if (instance == null) {
            instance = new StatisticsReporter();
        }
        return instance;
    }

    public void setChannel(String channel) {
        LogWriter.logDebug("0", TAG, "StatisticsReport.setChannel: " + channel);
        this.channel = channel;
    }

    public boolean isHuiduChannel() {
        // Calling equals on the constant lets a null channel return false instead of throwing.
        return CHANNEL_HUIDU.equals(channel);
    }

    public void postTextPlain(String url, String data) {
        // Bodies of 50 characters or fewer are dropped without a request, while a 51-character
        // body is sent.
        if (data == null || data.length() <= 50) return; // 低于请求包最小长度
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/plain");

        HttpParams params = new HttpParams();
        params.putParams(headers, HttpParams.Type.HEADER);
        // The text goes in through setBodyJson; only the header marks it as plain text.
        params.setBodyJson(data);

        // Uses the statistics builder with cookies disabled, and ignores the response.
        selectRequester(false)
                .setWholeResponse(true)
                .disableCookies()
                .requestWithCallback(url, params, new HttpCallBack<String>() {
                    @Override
                    public void onCached(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    public void postTextPlainWith(String url, String data, boolean isCommon) {
        if (data == null || data.length() <= 50) return;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/plain");

        HttpParams params = new HttpParams();
        params.putParams(headers, HttpParams.Type.HEADER);
        params.setBodyJson(data);
        // Unlike postTextPlain, the caller picks the builder and cookies are not disabled.
        selectRequester(isCommon)
                .setWholeResponse(true)
                .requestWithCallback(url, params, new HttpCallBack<String>() {
                    @Override
                    public void onCached(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    public void postTextPlainWithRetry(String url, String data, int idx) {
        // Same 50-character minimum; each attempt uses the common builder with a 10000 ms connect
        // timeout, and the RetryCallback carries idx so a failure schedules attempt idx + 1.
        if (data == null || data.length() <= 50) return;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/plain");
        HttpParams params = new HttpParams();
        params.putParams(headers, HttpParams.Type.HEADER);
        params.setBodyJson(data);
        selectRequester(true)
                .setWholeResponse(true)
                .setConnectTimeout(10000)
                .requestWithCallback(url, params, new RetryCallback(this, idx, url, data));
    }

    public void postJsonWithRetry(String url, String data, int idx) {
        // Caps attempts: started at 0, a failure retries at 1 after 10000 ms, and a failure of
        // that schedules 2 after 30000 ms, which returns here without sending.
        if (idx > 1) {
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("package", "true");
        headers.put("Content-Type", "application/json");

        HttpParams params = new HttpParams();
        params.putParams(headers, HttpParams.Type.HEADER);
        params.setBodyJson(data);

        // JsonRetryCallback keeps url, data and idx so a failed attempt can be resent unchanged.
        selectRequester(true)
                .setWholeResponse(true)
                .setConnectTimeout(10000)
                .requestWithCallback(url, params, new JsonRetryCallback(this, idx, url, data));
    }

    public void postParams(String url, RequestParams params) {
        postForm(url, params, false, null);
    }

    public void sendToEndpoint(String data, int endpointType) {
        String url = getEndpointUrl(endpointType);
        // No callback is given, so the outcome of the send is not reported anywhere.
        postJsonWithCallback(url, data, null);
    }

    public void postParamsWithCallback(String url, RequestParams params, ReportCallback callback) {
        postForm(url, params, false, callback);
    }

    public void postParamsWith(String url, RequestParams params, boolean isCommon) {
        postForm(url, params, isCommon, null);
    }

    private String getEndpointUrl(int type) {
        // The HD build always uses its own endpoint and ignores endpointType; otherwise 2 selects
        // a separate endpoint, while 1 and any other value share the default one.
        if (DeviceInfo.isHdVersion()) {
            return "https://hd-mobile-v1.log.media.example/dispatcher.do";
        } else {
            switch (type) {
                case 1:
                    return "http://log.v2.tvstation.example/dispatcher.do";
                case 2:
                    return "https://event.log.media.example/dispatcher.do";
                default:
                    return "http://log.v2.tvstation.example/dispatcher.do";
            }
        }
    }

    public void postJsonWithCallback(String url, String data, final ReportCallback callback) {
        // A null body is ignored, but an empty string is still posted.
        if (data == null) return;
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        HttpParams params = new HttpParams();
        params.putParams(headers, HttpParams.Type.HEADER);
        params.setBodyJson(data);

        // Statistics builder, cookies off and a 10000 ms connect timeout; the optional callback
        // receives errors and the success body.
        selectRequester(false)
                .setWholeResponse(true)
                .disableCookies()
                .setConnectTimeout(10000)
                .requestWithCallback(url, params, new HttpCallBack<String>() {
                    @Override
                    public boolean allowsEmptyResult() {
                        return true;
                    }

                    @Override
                    public void notifyError(@Nullable String result, int code, int subCode, @Nullable String errMsg, @Nullable Throwable throwable) {
                        // super runs first, then code, subcode, message and throwable go to the
                        // callback if one was given.
                        super.notifyError(result, code, subCode, errMsg, throwable);
                        if (callback != null) {
                            callback.onError(code, subCode, errMsg, throwable);
                        }
                    }

                    @Override
                    public void onSuccess(String xml) {
                        if (callback != null) {
                            // On success the raw response text is handed to setSvid.
                            callback.setSvid(xml);
                        }
                    }

                    @Override
                    public void onCached(String s) {

                    }
                });
    }

    public void postForm(String url, RequestParams paramList, boolean isCommon, final ReportCallback callback) {
        // paramList must be non-null; an empty map returns before sending and the callback is not
        // called, and the url is not checked here.
        HashMap<String, String> paramsMap = paramList.getParamsMap();
        if (MapUtils.isEmpty(paramsMap)) {
            return;
        }
        HttpParams params = new HttpParams();
        // Parameters are placed in the request body, and the request has cookies disabled and a
        // 10000 ms connect timeout.
        params.putParams(paramsMap, HttpParams.Type.BODY);
        selectRequester(isCommon)
                .setWholeResponse(true)
                .disableCookies()
                .setConnectTimeout(10000)
                .requestWithCallback(url, params, new HttpCallBack<String>() {
                    @Override
                    public void notifyError(@Nullable String result, int code, int subCode, @Nullable String errMsg, @Nullable Throwable throwable) {
                        super.notifyError(result, code, subCode, errMsg, throwable);
                        if (callback != null) {
                            callback.onError(code, subCode, errMsg, throwable);
                        }
                    }

                    @Override
                    public void onSuccess(String xml) {
                        if (callback != null) {
                            callback.setSvid(xml);
                        }
                    }

                    @Override
                    public void onCached(String s) {

                    }
                });
    }

    public void postFormNoRetry(String url, RequestParams paramList) {
        HashMap<String, String> paramsMap = paramList.getParamsMap();
        // An empty map or url returns before any request, and the response is ignored.
        if (MapUtils.isEmpty(paramsMap) || TextUtils.isEmpty(url)) {
            return;
        }

        HttpParams params = new HttpParams();
        // Parameters are added without an explicit HttpParams.Type, unlike postForm's BODY.
        params.putParams(paramsMap);
        selectRequester(false)
                .setWholeResponse(true)
                .requestWithCallback(url, params, new HttpCallBack<String>() {
                    @Override
                    public void onCached(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    /**
     * Same as postFormNoRetry except that isCommon picks the builder.
     */
    public void   postFormSelective(String url, RequestParams paramList, boolean isCommon) {
        HashMap<String, String> paramsMap = paramList.getParamsMap();
        if (MapUtils.isEmpty(paramsMap) || TextUtils.isEmpty(url))
            return;
        HttpParams params = new HttpParams();
        params.putParams(paramsMap);
        selectRequester(isCommon)
                .setWholeResponse(true)
                .requestWithCallback(url, params, new HttpCallBack<String>() {
                    @Override
                    public void onCached(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    public void postFormWithCallback(String url, RequestParams paramList, final ReportCallback callback) {
        HashMap<String, String> paramsMap = paramList.getParamsMap();
        // An empty map or url returns before sending, so the callback is not called in that case.
        if (MapUtils.isEmpty(paramsMap) || TextUtils.isEmpty(url)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.putParams(paramsMap);

        selectRequester(false)
                .setWholeResponse(true)
                .setConnectTimeout(10000)
                .requestWithCallback(url, params, new HttpCallBack<String>() {
                    @Override
                    public boolean allowsEmptyResult() {
                        return true;
                    }

                    @Override
                    public void notifyError(@Nullable String result, int code, int subCode, @Nullable String errMsg, @Nullable Throwable throwable) {
                        super.notifyError(result, code, subCode, errMsg, throwable);
                        if (callback != null) {
                            callback.onError(code, subCode, errMsg, throwable);
                        }
                    }

                    @Override
                    public void onSuccess(String xml) {
                        if (callback != null) {
                            callback.setSvid(xml);
                        }
                    }

                    @Override
                    public void onCached(String s) {

                    }
                });
    }

    /**
     * APP日志和错误的上报
     */
    public void reportImgoError(ImgoErrorStatisticsData data) {
        // Starts empty, so a failed serialization still posts a data field with an empty value.
        String out = "";
        try {
            out = JsonUtils.toJson(data, ImgoErrorStatisticsData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "http://apperr.log.media.example/info";
        RequestParams params = new RequestParams();
        params.put("data", out);
        // Goes through postForm on the statistics builder with no callback.
        postParams(url, params);
    }


    /**
     * onSuccess calls callback without a null check, so callers must pass one. Errors are also
     * forwarded to it.
     */
    public void reportCrash(@NonNull Map<String, String> map, final ReportResultCallback callback) {
        // The map entries become the form body sent to the crash endpoint with a 10000 ms connect
        // timeout.
        HttpParams httpParams = new HttpParams();
        httpParams.putParams(map, HttpParams.Type.BODY);
        selectRequester(false)
                .setWholeResponse(true)
                .setConnectTimeout(TIMEOUT_MS)
                .requestWithCallback("https://crash.log.media.example/crash", httpParams, new HttpCallBack<String>() {
                    @Override
                    public boolean allowsEmptyResult() {
                        return true;
                    }

                    @Override
                    public void notifyError(@Nullable String result, int code, int subCode, @Nullable String errMsg, @Nullable Throwable throwable) {
                        super.notifyError(result, code, subCode, errMsg, throwable);
                        callback.onError(code, subCode, errMsg, throwable);
                    }

                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onCached(String s) {

                    }
                });
    }

    public void uploadCrashDump(@NonNull String data, @NonNull File file, final ReportResultCallback callback) {
        // A missing path or a directory skips the upload entirely, so the callback is never
        // called.
        if (file.exists() && file.isFile()) {
            MultiParts multiParts = new MultiParts();
            // The file goes in a part named dump with its file name and detected MIME type, and
            // data is a plain field beside it.
            multiParts.put("dump", file.getName(), FileUtils2.getMimeType(file), file);
            multiParts.put("data", data);
            HttpParams httpParams = new HttpParams();
            httpParams.setMultiParts(multiParts);
            selectRequester(false)
                    .setWholeResponse(true)
                    .setConnectTimeout(TIMEOUT_MS)
                    .setReadTimeout(TIMEOUT_LONG_MS)
                    .requestWithCallback("https://crash.log.media.example/crash", httpParams, new HttpCallBack<String>() {
                        @Override
                        public void notifyError(@Nullable String result, int code, int subCode, @Nullable String errMsg, @Nullable Throwable throwable) {
                            // Both outcomes check CallbackUtils.isNotNull first, so a null
                            // callback is tolerated here, unlike in reportCrash.
                            if (CallbackUtils.isNotNull(callback))
                                callback.onError(code, subCode, errMsg, throwable);
                        }

                        @Override
                        public void onSuccess(String xml) {
                            if (CallbackUtils.isNotNull(callback))
                                callback.onSuccess(null);
                        }

                        @Override
                        public void onCached(String s) {

                        }
                    });
        }
    }

    public void postGzipJson(String url, String data) {
        HttpParams httpParams = new HttpParams();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Charset", "UTF-8");
        httpParams.putParams(headers, HttpParams.Type.HEADER);
        httpParams.setBodyJson(data);
        // The JSON body is gzip-compressed before sending, while the headers still declare
        // application/json in UTF-8.
        httpParams.setBodyGZip(true);
        // No timeouts are set and the response is ignored.
        selectRequester(false)
                .disableCookies()
                .requestWithCallback(url, httpParams, new HttpCallBack<String>() {
                    @Override
                    public void onCached(String s) {

                    }

                    @Override
                    public void onSuccess(String s) {

                    }
                });
    }

    /**
     * true picks the common executor, false the statistics pool.
     */
    // The forms in which the reporters call this sender.
    public void dispatch(String data, int endpointType) {
        // Same as sendToEndpoint: the endpoint comes from endpointType and no callback is passed.
        sendToEndpoint(data, endpointType);
    }

    /**
     * The post and send overloads taking RequestParams all go to postForm on the statistics
     * builder, with or without a callback.
     */
    public void post(String url, RequestParams params) {
        postParams(url, params);
    }

    public void post(String url, RequestParams params, ReportCallback callback) {
        postParamsWithCallback(url, params, callback);
    }

    public void send(String url, RequestParams params) {
        postParams(url, params);
    }

    public void send(String url, RequestParams params, ReportCallback callback) {
        postParamsWithCallback(url, params, callback);
    }

    /**
     * Chosen over the RequestParams overload when the second argument is a String, and posts it as
     * JSON.
     */
    public void send(String url, String json, ReportCallback callback) {
        postJsonWithCallback(url, json, callback);
    }

    public void sendJson(String url, String json, ReportCallback callback) {
        postJsonWithCallback(url, json, callback);
    }

    /**
     * Subject to postTextPlain's 50-character minimum.
     */
    public void sendRaw(String url, String data) {
        postTextPlain(url, data);
    }

    /** GET with the params in the query string. */
    public void get(String url, RequestParams params) {
        // Joins key=value pairs with &, each side escaped by Uri.encode, in the HashMap's
        // iteration order.
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getParamsMap().entrySet()) {
                query.append(query.length() == 0 ? "" : "&").append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
            }
        }
        // Appends with & when the url already has a query and with ? otherwise: url a?x=1 with k
        // set to "v w" gives a?x=1&k=v%20w. Without params the url is unchanged, and no callback
        // observes the response.
        selectRequester(false).setWholeResponse(true).disableCookies()
                .request(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query, new HttpParams());
    }

    private RequestBuilder selectRequester(boolean isCommon) {
        return isCommon ? commonRequester : statisticsRequester;
    }

    int retryDelay(int idx) {
        // Attempt 0, or any negative index, waits TIMEOUT_MS (10000 ms), and every later attempt
        // waits TIMEOUT_LONG_MS (30000 ms).
        return idx > 0 ? TIMEOUT_LONG_MS : TIMEOUT_MS;
    }
}
