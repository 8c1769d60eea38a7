/*
 * Sends crash data to a fixed endpoint through one RequestBuilder backed by a TaskManager on the
 * statistics thread pool. uploadParams posts a string map as body parameters, and uploadFile posts
 * a multipart request with a dump file and a data string. Results come back through
 * UploadCallback. uploadFile forwards success and failure only when CallbackUtils.isValid accepts
 * the callback, while uploadParams forwards success only.
 */
package app.crash.report;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.core.AppContext;
import app.util2.CallbackUtils;
import app.util2.FileUtils2;
import app.crash.callback.UploadCallback;
import app.task.async.RequestBuilder;
import app.task.async.TaskManager;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.MultiParts;

import java.io.File;
import java.util.Map;

public class ReportUploader {

    public RequestBuilder client;
    public static final String CRASH_URL = "https://crash.example/crash";

    public ReportUploader() {
        TaskManager threadPool = new TaskManager(ThreadManager.getStatisticsThreadPool(), false);
        client = new RequestBuilder(AppContext.getAppContext(), threadPool, null);
    }

    public void setValidator(CrashReportInfo info) {
    }

    public void uploadParams(@NonNull Map<String, String> map, final UploadCallback callback) {
        HttpParams params = new HttpParams();
        params.putParams(map, HttpParams.Type.BODY);
        client.setWholeResponse(true)
                .setConnectTimeout(10 * 1000)
                .requestWithCallback(CRASH_URL,
                                     params, new HttpCallBack<String>() {
                            @Override
                            public boolean allowsEmptyResult() {
                                // An empty server response still counts as a result, so onSuccess
                                // can fire with no body.
                                return true;
                            }

                            @Override
                            public void onCached(String s) {
                            }

                            @Override
                            public void onSuccess(String result) {
                                // The response text is not passed on; the callback always receives
                                // null here. No notifyError override exists in this subclass, so
                                // failures are not forwarded to this callback.
                                callback.onSuccess(null);
                            }
                        });
    }

    /**
     * 上传崩溃文件及附带数据
     */
    public void uploadFile(@NonNull String params, final File file,
                           final UploadCallback callback) {
        // A null, missing or non-regular file returns at once without invoking the callback, so
        // callers waiting on it get nothing.
        if (null == file || !file.exists() || !file.isFile()) return;

        MultiParts multiParts = new MultiParts();
        // Part "dump" carries the file under its own name with a MIME type taken from FileUtils2;
        // part "data" carries the params string.
        multiParts.put("dump", file.getName(),
                       FileUtils2.getMimeType(file), file);
        multiParts.put("data", params);
        HttpParams httpParams = new HttpParams();
        httpParams.setMultiParts(multiParts);

        client.setWholeResponse(true)
                .setConnectTimeout(10 * 1000) // 10s
                .setReadTimeout(30 * 1000)    // 30s
                .requestWithCallback(CRASH_URL, httpParams,
                                     new HttpCallBack<String>() {

                                         @Override
                                         public void onCached(String s) {
                                         }

                                         @Override
                                         public void onSuccess(String result) {
                                             // The result is forwarded only when
                                             // CallbackUtils.isValid accepts the callback;
                                             // otherwise it is dropped.
                                             if (CallbackUtils.isValid(callback)) {
                                                 callback.onSuccess(result);
                                             }
                                         }

                                         @Override
                                         public void notifyError(@Nullable String requestUrl, int type,
                                                                 int code, @Nullable String message,
                                                                 @Nullable Throwable error) {
                                             if (CallbackUtils.isValid(callback)) {
                                                 // The code argument is passed
                                                 // as UploadCallback's code.
                                                 callback.onFailure(code, message, error);
                                             }
                                         }
                                     });
    }
}
