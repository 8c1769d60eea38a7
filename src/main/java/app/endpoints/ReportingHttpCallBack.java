/*
 * Bridges the HTTP library's callbacks to a single result hook and reports failed requests.
 * Successes arrive through onSuccess and library errors through notifyError. Both wrap the outcome
 * in a CallBackResult (an ErrorResult for errors), pass it to the subclass's handleResult, and
 * then release the weakly held reference source. Separately, onResponse inspects the request
 * trace. When an exception was recorded or the status was not 200, it builds an error statistics
 * record and posts it as JSON to a fixed reporting endpoint through a shared single-thread task
 * manager. The nested result classes carry the entity and status details, and can release an
 * entity that implements Releasable.
 */
package app.endpoints;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.session.SessionData;
import app.task.async.RequestBuilder;
import app.task.async.TaskManager;
import app.util2.DeviceInfo;

import app.lifecycle.Releasable;
import app.retry.RetryStrategy;
import app.scan.json.JsonUtils;

import com.rallerel.imgo.util.NetworkStateManager;
import com.rallerel.imgo.vod.ImgoErrorStatisticsData;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 封装通用方法，实现网络请求回调。
 * 服务器数据错误、及http状态码非200时上报日志。
 *
 * @param <Entity>       请求成功后的实体
 * @param <ReferenceObj> 弱引用持有的引用源，避免内存泄露
 */
public abstract class ReportingHttpCallBack<Entity, ReferenceObj> extends HttpCallBack<Entity> implements Releasable {

    public static final String REPORT_URL = "http://apperr.log.videoapp.example/info";

    /**
     * Tasks given to this executor run one at a time on a single named thread; the field is
     * static, so every instance shares it.
     */
    public static final Executor REPORT_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "ImgoHttpCallBack_report");
        }
    });

    /**
     * Used by sendErrorReport as the handler for every report request, built on the single-thread
     * executor above.
     */
    public static final TaskManager reportHandler = new TaskManager(REPORT_EXECUTOR, false);

    /**
     * Becomes null after release(), so readers should go through getReference, which handles both
     * the cleared and the null state.
     */
    @Nullable
    public Reference<ReferenceObj> reference;

    /**
     * Set by reportError from the trace's final URL just before sendErrorReport reads it to decide
     * the version label.
     */
    public String requestUrl;

    /**
     * 保存引用源，比如Activity、Fragment、Adapter，避免内存泄露
     *
     * @param callback 引用源
     */
    public ReportingHttpCallBack(@Nullable ReferenceObj callback) {
        // A reference is created even for a null source, so getReference returns null rather than
        // failing until release() nulls the field.
        reference = new WeakReference<>(callback);
    }

    @Override
    public void release() {
        // Repeated calls do nothing, because the field is nulled after the first.
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }

    /**
     * this is a template method
     *
     * @param entity Entity
     */
    @Override
    public final void onSuccess(Entity entity) {
        // Final, so subclasses receive successes only through handleResult; the entity is wrapped
        // with success set to true.
        dispatchResult(new CallBackResult<>(entity, true));
    }

    /**
     * 请求结束时回调，请求异常或http状态码非200时上报日志
     *
     * @param errorEntity HttpTraceObject
     */
    @Override
    public void onResponse(HttpResponseObject errorObject, Object errorEntity, Throwable errorCause) {
        // Runs the library's own response handling before any report is built.
        super.onResponse(errorObject, errorEntity, errorCause);
        // Precondition: errorEntity is the request's HttpTraceObject; the cast throws
        // ClassCastException for any other type.
        HttpTraceObject httpTrace = (HttpTraceObject) errorEntity;
        // A Throwable that is not an Exception (an Error) is not copied into the trace, so on its
        // own it does not trigger a report.
        if (errorCause instanceof Exception) {
            httpTrace.setException((Exception) errorCause);
        }
        // Example: status 200 with no exception sends nothing; status 503, or any recorded
        // exception even with status 200, sends a report.
        if (httpTrace.getException() != null || httpTrace.getHttpStatus() != 200) {
            reportError(httpTrace);
        }

    }

    /**
     * Returns null once released or once the source has been garbage collected, so callers must
     * null-check before use.
     */
    @Nullable
    public final ReferenceObj getReference() {
        return reference == null ? null : reference.get();
    }

    private void reportError(HttpTraceObject httpTrace) {
        String code;
        String errorCode;
        String errorMsg;
        Exception exception = httpTrace.getException();
        int status = httpTrace.getHttpStatus();
        String responseString = httpTrace.getResponse();
        // The error code is chosen by exception type first and falls back to the status; for
        // example, a timeout gives 01.100-2 whatever the status.
        if (exception != null) {
            if (exception instanceof SocketTimeoutException) {
                errorCode = "01.100-2";
                errorMsg = "http request timeout";
            } else if (exception instanceof HttpFormatException) {
                // A format exception with an empty or null response body gives 01.100002; a
                // non-empty body gives 01.100001.
                if (TextUtils.isEmpty(responseString))
                    code = "01.100002";
                else
                    code = "01.100001";
                errorCode = code;
                errorMsg = "http request success but parse json failured";
            } else {
                // Any other exception uses the status form, e.g. status 404 gives 01.100404.
                errorCode = "01.100" + status;
                errorMsg = "http request failured";
            }
        } else {
            // Reaching here with no exception means the status was not 200, e.g. 500 yields
            // 01.100500.
            errorCode = "01.100" + status;
            errorMsg = "http request failured";
        }


        // 发起请求的url
        requestUrl = httpTrace.getFinalUrl();

        ImgoErrorStatisticsData.ErrorStatisticsBuilder builder = new ImgoErrorStatisticsData.ErrorStatisticsBuilder()
                .setErrorCode(errorCode).setErrorMsg(errorMsg);
        builder.addParam("url", httpTrace.getFinalUrl())
                .addParam("statusCode", status)
                .addParam("response", responseString)
                .setException(exception);
        // The dns entry is added only on API level 21 and above; older devices send the record
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.addParam("dns", NetworkStateManager.getInstance().getDns());
        }
        ImgoErrorStatisticsData log = builder.build();
        // The upload runs after requestUrl has been assigned above, and sendErrorReport depends on
        // that value.
        sendErrorReport(log);
    }

    /**
     * No-op by default; subclasses override it to receive a cached entity, which is not routed
     * through handleResult.
     */
    @Override
    public void onCached(Entity entity) {
        /* this is a hook method */
    }

    /**
     * this is a hook method you can handle the result
     *
     * @param callResult CallBackResult
     */
    public abstract void handleResult(@NonNull CallBackResult<Entity> callResult);

    /**
     * The finally block releases the source even when handleResult throws, and the exception still
     * propagates; after this, getReference returns null.
     */
    private void dispatchResult(@NonNull CallBackResult<Entity> callResult) {
        try {
            handleResult(callResult);
        } finally {
            release();
        }
    }

    /**
     * fail
     *
     * @param entity  Entity
     * @param status  httpStatus
     * @param errCode errorCode
     * @param message message
     */
    @Override
    public void notifyError(@Nullable Entity entity, int status, int errCode, @Nullable String message, @Nullable Throwable cause) {
        // The cause argument is dropped; only the entity, status, code and message reach
        // handleResult, inside an ErrorResult.
        dispatchResult(new ErrorResult<>(entity, status, errCode, message));
    }

    private void sendErrorReport(ImgoErrorStatisticsData log) {
        HttpParams params = new HttpParams();

        // Requests whose URL contains both fragments get the version label overridden; other URLs
        // keep whatever the builder set.
        if (requestUrl != null) {
            if (requestUrl.contains("mtiny") && requestUrl.contains(".api.videoapp.example")) {
                log.setApk_version("imgoTV_aPhone_" + DeviceInfo.getAppVersion());
            }
        }

        String bir = SessionData.getInstance().birthday;

        // The version label is also overridden when the session's birthday field equals one of
        // these four values; TextUtils.equals treats a null birthday as no match.
        if (TextUtils.equals(bir, "100001")
                || TextUtils.equals(bir, "100002")
                || TextUtils.equals(bir, "100003")
                || TextUtils.equals(bir, "100004")) {
            log.setApk_version("imgoTV_aPhone_" + DeviceInfo.getAppVersion());
        }


        // The whole record is serialized to JSON and sent as the single body field named data.
        params.put("data",
                JsonUtils.toJson(log, ImgoErrorStatisticsData.class),
                HttpParams.Type.BODY);

        // No channel strategy and zero retries, so a failed report is not resent; the anonymous
        // callback ignores both cached and successful results.
        new RequestBuilder(null, reportHandler, null)
                .setChannel((RetryStrategy) null)
                .setWholeResponse(true)
                .setRetryCount(0)
                .requestWithCallback(REPORT_URL, params, new com.cyvenor.task.http.HttpCallBack<String>() {
                    @Override
                    public void onCached(String s) {

                    }

                    @Override
                    public void onSuccess(String result) {
                    }
                });
    }

    /**
     * 保存HttpCallBack回调时所有的回调数据
     */
    public static class CallBackHolder<Entity> {

        @Nullable
        public CallBackResult<Entity> result;

        public CallBackHolder(@Nullable CallBackResult<Entity> result) {
            this.result = result;
        }

        /**
         * Releases the held result, including a Releasable entity inside it, and drops it; later
         * calls do nothing.
         */
        public void clear() {
            if (result != null) {
                result.release();
                result = null;
            }
        }

        @Nullable
        public final CallBackResult<Entity> getResult() {
            return result;
        }
    }

    public static class CallBackResult<Entity> {
        @Nullable
        public Entity entity;
        public boolean success;

        public CallBackResult(@Nullable Entity entity, boolean success) {
            this.entity = entity;
            this.success = success;
        }

        /**
         * Only entities implementing Releasable have release called, but the entity reference is
         * dropped either way, so getEntity returns null afterwards.
         */
        public void release() {
            if (entity != null) {
                if (entity instanceof Releasable) {
                    Releasable releasable = (Releasable) entity;
                    releasable.release();
                }
                entity = null;
            }
        }

        @Nullable
        public final Entity getEntity() {
            return entity;
        }

        public final boolean isSuccess() {
            return success;
        }

        @Override
        public String toString() {
            // Example output for a released successful result: [Success] <<<=>>> Entity(null).
            String desc = success ? "[Success]" : "[Failure]";
            desc += " <<<=>>> Entity(" + entity + ')';
            return desc;
        }
    }

    /**
     * A failure result always built with success set to false, adding the HTTP status, a numeric
     * code and a message; notifyError fills these from the library's error arguments.
     */
    public static final class ErrorResult<Entity> extends CallBackResult<Entity> {
        public int httpStatus;
        public int code;
        @Nullable
        public String message;

        public ErrorResult(@Nullable Entity entity, int httpStatus, int code, String message) {
            super(entity, false);
            this.httpStatus = httpStatus;
            this.code = code;
            this.message = message;
        }

        /**
         * Entity-less variant that delegates with a null entity.
         */
        public ErrorResult(int httpStatus, int code, String message) {
            this(null, httpStatus, code, message);
        }

        @Override
        public void release() {
            // Clears the message before the base class releases the entity, so a released error
            // keeps only its status and code.
            message = null;
            super.release();
        }

        public final int getCode() {
            return code;
        }

        public final int getHttpStatus() {
            return httpStatus;
        }

        @Nullable
        public final String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            // Example: HttpStatus(500)   Code(3)   Message(null)   [Failure] <<<=>>> Entity(null).
            return "HttpStatus(" + httpStatus + ")" + "   " +
                    "Code(" + code + ")" + "   " +
                    "Message(" + message + ")" + "   " + super.toString();
        }
    }
}
