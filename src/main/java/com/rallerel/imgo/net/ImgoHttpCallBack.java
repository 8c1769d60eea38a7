/*
 * HTTP callback base that, after the normal response handling, inspects the request's trace object
 * and reports failed requests to a remote error endpoint. onResponse decides whether to report,
 * reportError maps the exception and status to an error code and builds the report, and
 * sendErrorReport posts it as JSON through a task manager backed by its own single thread.
 * reportError stores the request URL in finalUrl before calling sendErrorReport, which reads it to
 * choose the version string.
 */
package com.rallerel.imgo.net;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.session.SessionData;
import app.util2.DeviceInfo;
import app.crash.CrashUtils;
import app.scan.json.JsonUtils;
import app.task.async.RequestBuilder;
import app.task.async.TaskManager;
import app.retry.RetryStrategy;

import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.imgo.vod.ImgoErrorStatisticsData;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class ImgoHttpCallBack<T> extends HttpCallBack<T> {

    public static final String REPORT_URL = "http://apperr.log.example/info";//上报错误地址

    /**
     * Backs REPORT_HTTP_EXECUTOR with a single named thread used for report requests.
     */
    public static final Executor REPORT_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "ImgoHttpCallBack_report");
        }
    });

    public static final TaskManager REPORT_HTTP_EXECUTOR = new TaskManager(REPORT_EXECUTOR, false);
    public String finalUrl;

    @Override
    public void onResponse(HttpResponseObject data, Object object, Throwable throwable) {
        // In debuggable or debug-type builds exceptions from the normal handling propagate; in
        // other builds they are caught, printed and sent to the crash reporter so the error check
        // below still runs.
        if(DeviceInfo.isDebuggable()) {
            super.onResponse(data, object, throwable);
        }else if("debug".equals(DeviceInfo.getBuildType())){
            super.onResponse(data, object, throwable);
        }else {
            try{
                super.onResponse(data, object, throwable);
            }catch (Throwable e){
                e.printStackTrace();
                CrashUtils.reportCrash("1", e, "");
            }
        }

        HttpTraceObject t = (HttpTraceObject) object;
        if (t == null) {
            return;
        }

        // Copies the delivered throwable onto the trace so reportError sees it; a Throwable that
        // is not an Exception is not recorded, so only the status can trigger a report for it.
        if (throwable instanceof Exception) {
            t.setException((Exception) throwable);
        }

        if (t.getException() != null || t.getHttpStatus() != 200) {
            reportError(t);
        }
    }


    @Override
    public void onSuccess(T data) {
    }

    public enum ErrorType {
        HTTP_ERROR,
        PARSE_ERROR,
        BUSINESS_ERROR;
    }

    /**
     * Status is checked first, so a non-200 response is HTTP_ERROR even with a parse exception;
     * with status 200, HttpFormatException gives PARSE_ERROR and anything else, including no
     * exception, gives BUSINESS_ERROR.
     */
    public  ErrorType getErrorType(){
        HttpTraceObject t = getTraceObject();
        if(t.getHttpStatus() != 200){ return ErrorType.HTTP_ERROR;}
        Exception e = t.getException();
        t.getResponse();
        if(e instanceof HttpFormatException){
            return ErrorType.PARSE_ERROR;
        }else{
            return ErrorType.BUSINESS_ERROR;
        }
    }


    /**
     * * 分析出错误和异常类型，上传到 错误上报中心
     */
    private void reportError(@NonNull HttpTraceObject t) {
        Exception e = t.getException();
        int statuscode = t.getHttpStatus();
        String result = t.getResponse();
        String errorCode = null;
        String desc = null;
        if (e != null) {
            // Must precede the InterruptedIOException check below: SocketTimeoutException is a
            // subclass of it, so timeouts would otherwise be dropped unreported.
            if (e instanceof SocketTimeoutException) {
                errorCode = "01.100-2";// 统一规划超时的错误码,
                desc = "http request timeout";
            } else if (e instanceof HttpFormatException) {// json 异常
                // A null or empty body and a non-empty but unparseable body get different codes.
                if (TextUtils.isEmpty(result)) {
                    errorCode = "01.100002";
                } else {
                    errorCode = "01.100001";
                }
                desc = "http request success but parse json failured";
            }else if (e instanceof InterruptedIOException || e instanceof InterruptedException) {// 网络请求被线程中断，不用上传错误
                    return;
            } else {
                // 统一处理所有其他异常
                errorCode = "01.100" + statuscode;
                desc = "http request failured";
            }
        } else {
            // The status is appended to the prefix, e.g. status 404 with no exception gives
            // "01.100404", the same code a non-timeout, non-format exception with status 404
            // produces.
            errorCode = "01.100" + statuscode;
            desc = "http request failured";
        }
        finalUrl = t.getFinalUrl();
        ImgoErrorStatisticsData.ErrorStatisticsBuilder mErrBuild = new ImgoErrorStatisticsData.ErrorStatisticsBuilder()
                .setErrorCode(errorCode)
                .setErrorMsg(desc);
        // Each report carries the URL, status code, raw response body and exception alongside the
        // code and message.
        mErrBuild.addParam("url", t.getFinalUrl());
        mErrBuild.addParam("statusCode", statuscode);
        mErrBuild.addParam("response", result);
        mErrBuild.setException(e);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mErrBuild.addParam("dns", NetworkStateManager.getInstance().getDns());
        }
        sendErrorReport(mErrBuild.build());
    }

    /**
     * 将错误结果上报错误中心
     */
    private void sendErrorReport(ImgoErrorStatisticsData errData) {
        HttpParams params = new HttpParams();
        // The version is overridden with a prefixed app version name when the URL contains both
        // substrings or the session birthday equals one of the four listed values; otherwise
        // setApk_version is not called here.
        if (finalUrl != null && finalUrl.contains("mtiny") && finalUrl.contains(".api.example")) {
            errData.setApk_version("sampleTV_aPhone_" + DeviceInfo.getVersionName());
        }
        boolean haveBirth = false;
        String birthDay = SessionData.getInstance().birthday;
        if(TextUtils.equals(birthDay, "100001") || TextUtils.equals(birthDay, "100002") || TextUtils.equals(birthDay, "100003") || TextUtils.equals(birthDay, "100004")){
            haveBirth = true;
        }
        if(haveBirth){
            errData.setApk_version("sampleTV_aPhone_" + DeviceInfo.getVersionName());
        }
        params.put("data", JsonUtils.toJson(errData,ImgoErrorStatisticsData.class), HttpParams.Type.BODY);
        // Sent once with no retry channel and zero retries; the callback ignores the result, and
        // since it is a plain HttpCallBack rather than this class, a failed report does not itself
        // get reported.
        new RequestBuilder(null , REPORT_HTTP_EXECUTOR, null).setChannel((RetryStrategy) null).setWholeResponse(true).setRetryCount(0).requestWithCallback(REPORT_URL, params, new HttpCallBack<String>(){

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onCached(String s) {

            }
        });
    }
}
