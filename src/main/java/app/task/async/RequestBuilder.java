/*
 * Turns per-request network options into configured tasks and hands them to a TaskManager. Chained
 * setters write mutable fields. Each request method creates a NetworkRequest through
 * RequestFactory, runs applyConfig to copy the fields into it and then reset them, and submits it
 * as a single task. submitAllWithListener wraps every task's callback so that a ResultListener
 * hears start, response and finish. submitAllWithMessage drives the builder's progress dialog and
 * cancels through it. Options are therefore set immediately before the request they are meant for,
 * and that request consumes them.
 */
package app.task.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.httpdns.BitmapBuffer;
import app.httpdns.BitmapCallBack;
import app.httpdns.DiskCache2;
import app.httpdns.InputStreamCallBack;
import app.httpdns.JsonVoidCallBack;
import app.httpdns.NetworkRequest;
import app.httpdns.RequestFactory;
import app.httpdns.ResponseBuffer;
import app.dradalio.DradaLioPolicy;
import app.retry.RetryPolicy;
import app.retry.RetryStrategy;

import com.cyvenor.task.TaskProgressDialog;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import okhttp3.ConnectionPool;

/**
 * Builds http request tasks with the configured options and submits them to a {@link TaskManager}.
 * <br>
 * 配置并提交http请求任务
 */
public class RequestBuilder {

    /**
     * Shared by all builders: applyConfig resets both timeouts to this value after every
     * configured request, so changing it changes later requests everywhere; 15000 ms is 15
     * seconds.
     */
    public static int defaultTimeout = 15000;//ms
    /**
     * Initial retryCount and the value applyConfig restores after each request.
     */
    public static int defaultRetryCount = 3;

    /**
     * Application context or null; RequestFactory receives it, and applyConfig needs it non-null
     * to attach a DiskCache2.
     */
    public Context context;
    /**
     * Null unless the three-argument constructor supplies it; submitAllWithMessage dereferences
     * it, so message requests need a builder built with a dialog.
     */
    public TaskProgressDialog progressDialog;
    public TaskManager taskManager;

    //网络请求相关参数设置
    public int connectTimeout = 0;//ms
    /**
     * Both timeouts start at 0 but are reset to defaultTimeout after the first request, so only a
     * new builder's first request uses 0 when no setter is called.
     */
    public int readTimeout = 0;//ms
    public int retryCount = defaultRetryCount;
    /**
     * Replaced with a new DradaLioPolicy after each request, so every request tunes its own policy
     * object; applyConfig writes timeouts, retries and flags into it according to its type.
     */
    public RetryStrategy channel = new DradaLioPolicy();
    public boolean wholeResponse;
    /**
     * Used twice by applyConfig: as ignored params of the DiskCache2 and, when applyHosts is set,
     * as the task's hosts; null is passed through as is.
     */
    public Collection<String> hosts;
    /**
     * Only read when channel is a DradaLioPolicy, where it becomes setMainEnabled; cookiesEnabled
     * likewise becomes setBackupEnabled.
     */
    public boolean cacheEnabled = true;
    public boolean cookiesEnabled = true;
    /**
     * When true and context is non-null, applyConfig gives the request a DiskCache2 source, and a
     * task with a source and a callback makes TaskManager.submitAll run a cache-read step before
     * the network task.
     */
    public boolean dnsResolverEnabled;
    public boolean enableSmartDns;
    public boolean applyHosts;
    public boolean removeSupportParam;
    public ConnectionPool connectionPool;

    /**
     * Keeps the application context so the builder does not hold an activity, and creates a
     * private TaskManager; progressDialog stays null.
     */
    public RequestBuilder(@Nullable Context context) {//this context may be activity context
        this.context = context == null ? null : context.getApplicationContext();//利用applicationContext避免内存泄露
        taskManager = new TaskManager();
    }

    /**
     * Lets several builders share one TaskManager, so isRunning and cancel with a null handle see
     * all of its tasks.
     */
    public RequestBuilder(@Nullable Context context, @NonNull TaskManager taskManager, @Nullable TaskProgressDialog progressDialog) {
        this.context = context == null ? null : context.getApplicationContext();
        this.taskManager = taskManager;
        this.progressDialog = progressDialog;
    }

    public RequestBuilder setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * A null channel skips both policy checks in applyConfig and is handed to setConfig as null.
     */
    public RequestBuilder setChannel(@Nullable RetryStrategy channel) {
        this.channel = channel;
        return this;
    }

    public RequestBuilder setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public RequestBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Can only switch hosts on; applyConfig switches it back off after the next request.
     */
    public RequestBuilder setApplyHosts() {
        this.applyHosts = true;
        return this;
    }

    public RequestBuilder setWholeResponse(boolean wholeResponse) {
        this.wholeResponse = wholeResponse;
        return this;
    }

    public RequestBuilder disableCookies() {
        this.cookiesEnabled = false;
        return this;
    }

    public RequestBuilder setRemoveSupportParam(boolean removeSupportParam) {
        this.removeSupportParam = removeSupportParam;
        return this;
    }

    public RequestBuilder disableCache() {
        this.cacheEnabled = false;
        return this;
    }

    public RequestBuilder setHosts(@Nullable Collection<String> hosts) {
        this.hosts = hosts;
        return this;
    }

    /**
     * Has no effect while context is null, as applyConfig checks both.
     */
    public RequestBuilder enableDnsResolver() {
        this.dnsResolverEnabled = true;
        return this;
    }

    public RequestBuilder setConnectionPool(ConnectionPool connectionPool){
        this.connectionPool = connectionPool;
        return this;
    }

    public RequestBuilder setSmartDns(boolean enable) {
        this.enableSmartDns = enable;
        return this;
    }

    /**
     * Order matters: the request is configured from the fields first, then every field is reset,
     * so an option set once applies to exactly one request.
     */
    private void applyConfig(NetworkRequest request) {
        //apply the current builder's config to the parameter request
        request.getTask().setConnectTimeout(connectTimeout);//set network connect timeout
        request.getTask().setReadTimeout(readTimeout);//set network read timeout
        // The timeouts double as retry settings: after a reset a RetryPolicy gets interval 15000,
        // backup timeout 15000 and 3 retries.
        if(channel instanceof RetryPolicy) {
            RetryPolicy policy = (RetryPolicy) channel;
            policy.setInterval(connectTimeout);
            policy.setBackupTimeout(readTimeout);
            policy.setMaxRetries(retryCount);
        }
        // Checked separately from the RetryPolicy test, so a channel that is both gets both sets
        // of values.
        if(channel instanceof DradaLioPolicy){
            DradaLioPolicy dradaLioPolicy = (DradaLioPolicy) channel;
            dradaLioPolicy.setMainEnabled(cacheEnabled);
            dradaLioPolicy.setBackupEnabled(cookiesEnabled);
        }
        // Handed over only after tuning, so the task receives the configured policy.
        request.getTask().setConfig(channel);
        request.getRequest().wholeResponse = wholeResponse;
        request.getTask().setConnectionPool(connectionPool);
        request.getRequest().enableSmartDns = enableSmartDns;
        request.getRequest().removeSupportParam = removeSupportParam;
        // Skipped without notice when context is null.
        if (dnsResolverEnabled && context != null) {
            DiskCache2 diskCache = new DiskCache2(context);
            diskCache.addIgnoredParams(hosts);
            request.source = diskCache;
        }
        if (applyHosts) {
            request.getTask().setHosts(hosts);
        }

        // reset the options for the next request
        connectTimeout = readTimeout = defaultTimeout;
        retryCount = defaultRetryCount;
        // A fresh object so the next request is tuned independently of this one.
        channel = new DradaLioPolicy();
        wholeResponse = false;
        hosts = null;
        cacheEnabled = true;
        cookiesEnabled = true;
        dnsResolverEnabled = false;
        applyHosts = false;
        enableSmartDns = false;
        removeSupportParam = false;
        connectionPool = null;
    }

    /**
     * Downloads a picture. You must implement {@code BitmapCallBack}.
     * @param url Download url
     * @param params Request params
     * @param callback Receives the bitmap
     * @param <T> {@code com.cyvenor.task.http.HttpCallBack} structure definition
     * @return HttpTask that is target thread's handle.
     */
    public <T> HttpTask requestWithListener(@NonNull String url, @NonNull HttpParams params, @NonNull BitmapCallBack callback) {
        NetworkRequest request = RequestFactory.newRequest(context, url, params, callback);
        applyConfig(request);
        // Set after applyConfig, which does not touch param.channel; requestWithHandler uses a
        // ResponseBuffer instead, and the other request methods keep what RequestFactory set.
        request.param.channel = new BitmapBuffer();
        return submitWithListener(request, null);
    }

    /**
     * This is the normal handler of input stream.
     * @param url Download url
     * @param params Request params
     * @param callback Receives the input stream
     * @param <T> {@code com.cyvenor.task.http.HttpCallBack} structure definition
     * @return HttpTask that is target thread's handle.
     */
    public <T> HttpTask requestWithHandler(@NonNull String url, @NonNull HttpParams params, @NonNull InputStreamCallBack callback) {
        NetworkRequest request = RequestFactory.newRequest(context, url, params, callback);
        applyConfig(request);
        request.param.channel = new ResponseBuffer();
        return submitWithListener(request, null);
    }

    /**
     * Resolve the specific http request object
     * @param url Request url
     * @param params This is url params
     * @param callback The request callback
     * @param progressHandle Optional listener of the request results, may be null
     * @param <T> {@code com.cyvenor.task.http.HttpCallBack} structure definition
     * @return HttpTask that is target thread's handle.
     */
    public <T> HttpTask requestWithResultListener(@NonNull String url, @NonNull HttpParams params, @NonNull HttpCallBack<T> callback,
                                                  @Nullable ResultListener<HttpRequestObject, HttpResponseObject> progressHandle) {
        NetworkRequest request = RequestFactory.newRequest(context, url, params, callback);//工厂结构创建对象，并将对应对象进行网络请求结果对象的封装(callback)
        applyConfig(request);//对request进行配置信息填充
        // A null progressHandle submits the task without any callback wrapping.
        return submitWithListener(request, progressHandle);//请求处理进度对象的添加
    }

    public <T> HttpTask requestWithCallback(@NonNull String url, @NonNull HttpParams params, @NonNull HttpCallBack<T> callback) {
        NetworkRequest request = RequestFactory.newRequest(context, url, params, callback);
        applyConfig(request);
        return submitWithListener(request, null);
    }

    public HttpTask request(@NonNull String url, @NonNull HttpParams params) {
        // The caller passes no callback; a JsonVoidCallBack receives the result, so the caller
        // learns only what the returned handle and isRunning tell.
        NetworkRequest request = RequestFactory.newRequest(context, url, params, new JsonVoidCallBack());
        applyConfig(request);
        return submitWithListener(request, null);
    }

    /**
     * Same path as submitWithListener with no listener, so callbacks stay unwrapped.
     */
    public <Param, ResultType> HttpTask submit(@NonNull WeightedTask<Param, ResultType> task) {
        return submitAllWithListener(Collections.singletonList(task), null);
    }

    public <Param, ResultType> HttpTask submitWithListener(@NonNull WeightedTask<Param, ResultType> task, @Nullable ResultListener<Param, ResultType> progress) {
        return submitAllWithListener(Collections.singletonList(task), progress);
    }

    /**
     * 对task进行progress 代理添加，使得进度监听可以触发
     *
     * @param tasks Tasks to submit
     * @param progress Controller, may be null
     * @param <Param> Http request param params
     * @param <ResultType> User resolve result
     * @return HttpTask
     */
    public <Param, ResultType> HttpTask submitAllWithListener(@NonNull final List<? extends WeightedTask<Param, ResultType>> tasks, @Nullable final ResultListener<Param, ResultType> progress) {
        // Without a listener the tasks go to TaskManager untouched.
        if (progress != null) {
            for (WeightedTask<Param, ResultType> task : tasks) {//所有的返回结果需要，进度监听参与处理
                final TaskCallback<ResultType> finalCallback = task.callback;//管理callBack
                // Replaces task.callback in place, so the caller's task objects keep the wrapper;
                // submitting the same task again adds another layer.
                task.callback = new ForwardingCallback<ResultType>(finalCallback) {
                    @Override
                    public void onResponse(ResultType result, Object extra, final Throwable error) {
                        // The original callback sees the response before the listener reacts.
                        super.onResponse(result, extra, error);
                        if (!isFailed(result, extra, error)) {
                            // On success a resubmission takes precedence: retry is asked only when
                            // shouldSubmitAgain is false, and neither runs when both are false;
                            // submitAgain receives this builder and the same task list.
                            if (progress.shouldSubmitAgain(tasks)) {
                                progress.submitAgain(RequestBuilder.this, tasks);
                            } else if (progress.shouldRetry(tasks)) {
                                progress.retry();
                            }
                        } else {
                            // A failed response, as judged by the delegate's isFailed, hides the
                            // listener instead.
                            progress.hide();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        progress.onStart();
                    }

                    @Override
                    public void onFinish(ResultType result, Object extra, Throwable error) {
                        super.onFinish(result, extra, error);
                        // Hides on every finish, even after a failure already hid it in
                        // onResponse.
                        progress.hide();
                    }
                };
            }
        }
        // The indicator argument is null: progress is reported through the listener, not through
        // TaskManager's indicator handling.
        return taskManager.submitAll(tasks, null);
    }

    /**
     * Does not call applyConfig, so options set on the builder stay pending for the next
     * configured request.
     */
    public <T> HttpTask requestWithMessage(@NonNull String url, @NonNull HttpParams params, @NonNull HttpCallBack<T> callback, @NonNull String message) {
        NetworkRequest request = RequestFactory.newRequest(context, url, params, callback);
        return submitWithMessage(request, message);
    }

    /**
     * 触发并提交请求任务，消息提示 progress dialog
     * @param task Task to submit
     * @param message Message of the progress dialog
     * @param <Param> Http request param params
     * @param <ResultType> Task result type
     * @return HttpTask, or null if the progress dialog is already showing
     */
    public <Param, ResultType> HttpTask submitWithMessage(@NonNull WeightedTask<Param, ResultType> task, @NonNull String message) {
        return submitAllWithMessage(Collections.singletonList(task), message);
    }
    public <Param, ResultType> HttpTask submitAllWithMessage(@NonNull final List<? extends WeightedTask<Param, ResultType>> tasks, @NonNull String message) {
        // One message request runs per dialog: while it is showing, nothing is submitted and null
        // is returned, so callers must check the handle.
        if (progressDialog.isShowing()) return null;
        progressDialog.setMessage(message);
        // Several tasks get a horizontal bar, since TaskManager.submitAll sets progress 0 and the
        // summed weights as total; for weights 1, 2 and 1 the total is 4. One task gets a spinner.
        if (tasks.size() > 1) {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        // submitAll also resets and shows the dialog.
        final HttpTask httpTask = taskManager.submitAll(tasks, progressDialog);
        // Installed after submitAll because it needs the handle; cancelling the dialog cancels
        // that handle's tasks in the TaskManager.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                taskManager.cancel(httpTask);
            }
        });
        return httpTask;
    }

    /**
     * TaskManager ignores the canceled flag; a null handle asks whether any task of the manager is
     * unfinished.
     */
    public boolean isRunning(@Nullable HttpTask handle, boolean canceled) {
        return taskManager.isRunning(handle, canceled);
    }

    /**
     * A null handle cancels every task the TaskManager still references.
     */
    public void cancel(HttpTask handle) {
        taskManager.cancel(handle);
    }
}
