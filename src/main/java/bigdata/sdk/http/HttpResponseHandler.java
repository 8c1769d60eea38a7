/*
 * Turns a finished HTTP call into the inherited onSuccess or notifyError, choosing by the status
 * in the trace object rather than the code inside the response body.
 */
package bigdata.sdk.http;

import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.HttpTraceObject;

@SuppressWarnings("unchecked")
public abstract class HttpResponseHandler<T> extends HttpCallBack<T> {

    @Override
    public void onResponse(HttpResponseObject responseObject, Object traceInfo, Throwable e) {
        super.onResponse(responseObject, traceInfo, e);

        // traceInfo must be an HttpTraceObject; another type throws ClassCastException, and null
        // throws at getHttpStatus.
        HttpTraceObject requestTrace = (HttpTraceObject) traceInfo;
        int httpCode = requestTrace.getHttpStatus();

        // 响应正常状态
        if (e == null && responseObject != null) {
            int errno = responseObject.getCode();
            String errmsg = responseObject.getMsg();

            // Only HTTP 200 counts as success; a 204, for example, goes to notifyError with the
            // server's code and message.
            if (requestTrace.getHttpStatus() == 200) {
                onSuccess((T) responseObject);
            } else {
                notifyError(null, httpCode, errno, errmsg, e);
            }
        }
    }
}
