/*
 * Uploads big-data payloads to a URL and reports each outcome as an UploadResult through an
 * UploadCallbackAdapter. One path runs the class as an AsyncTask: doInBackground sends strings[0]
 * synchronously through BigDataSender, and onPostExecute passes the result, or an error result
 * built from null, to the callback. The other path is send, which builds HttpParams and issues an
 * asynchronous request through RequestBuilder, with the response handler filling in the result.
 * Both paths read the shared method, headers, appId and appSecret fields set by the constructors.
 */
package c.w.f.a.bigdata;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import app.core.AppContext;
import app.util2.DeviceInfo;
import bigdata.sdk.http.HttpResponseHandler;
import c.w.f.a.d.util.SdkLogger;
import lib.bigdata.sdk.client.sender.BigDataSender;
import c.w.f.a.bigdata.callback.UploadCallbackAdapter;
import c.w.f.a.bigdata.result.UploadResult;
import app.task.async.HttpTask;
import app.task.async.RequestBuilder;
import app.task.async.TaskManager;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.task.http.HttpParams;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class BigDataUploader extends AsyncTask<String, Integer, UploadResult>{
    public String appId;
    
    public String appSecret;
    
    public String method;
    
    public HashMap<String, String> headers;
    
    public Context context;
    
    public UploadCallbackAdapter callback;
    
    public String eventType;
    
    public TaskManager dispatcher;
    
    public RequestBuilder requestSender;
    
    public ConcurrentHashMap<String, HttpTask> pendingRequests;
    
    public BigDataUploader(Context context, String method, HashMap<String, String> headers, String eventType,
            UploadCallbackAdapter callback) {
        this.context = context;
        this.method = method;
        this.headers = headers;
        this.eventType = eventType;
        this.callback = callback;
    }
    
    /**
     * Only this constructor creates the dispatcher on the statistics thread pool, the request
     * sender and the pending map, so send depends on an instance built here.
     */
    public BigDataUploader(Context context, String appId, String appSecret, String method, HashMap<String, String> headers,
            UploadCallbackAdapter callback) {
        dispatcher = new TaskManager(ThreadManager.getStatisticsThreadPool(), false);
        requestSender = new RequestBuilder(AppContext.getAppContext(), dispatcher, null);
        pendingRequests = new ConcurrentHashMap<>();
        
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.method = method;
        this.headers = headers;
        this.callback = callback;
    }
    
    
    @Override
    public synchronized UploadResult doInBackground(final String... strings) {
        UploadResult result = new UploadResult();
        if (context == null) {
            return null;
        }
        // Only the first argument is used, as the target URL; a null URL gives code -1 with a
        // fixed message instead of a network call.
        if (strings[0] == null) {
            result.code = -1;
            result.message = "请求地址为空";
            return result;
        }
        
        try {
            // Any exception from the sender becomes code -1 with the exception message, so the
            // callback always gets a result rather than a crash.
            return new BigDataSender().send(strings[0], appId, appSecret, method, headers);
        } catch (Exception e) {
            result.code = -1;
            result.message = e.getMessage();
            SdkLogger.error("big_data_sdk", "################  doInBackground() catch  " + e.toString());
            return result;
        }
    }
    
    @Override
    public void onPostExecute(UploadResult result) {
        // A null result only comes from the missing-context case above; it is replaced so the
        // callback never receives null.
        if (result == null) {
            result = new UploadResult();
            result.code = -1;
            result.message = "请求方式错误";
            result.bodyText = "";
        }
        // Runs on the main thread, so the callback can touch UI directly; callback must be
        // non-null.
        callback.onResult(result);
    }
    
    public void send(final String url, HashMap<String, String> p) {
        HttpParams params = new HttpParams();
        try {
            // The comparison is case-sensitive, so "post" falls to the else branch, and method
            // must be non-null. POST sends p as a JSON body with JSON and user-agent headers;
            // anything else passes p as plain request parameters.
            if(method.equals("POST")){
                params.put("Content-Type", "application/json", HttpParams.Type.HEADER);
                params.put("User-Agent", DeviceInfo.getUserAgent(), HttpParams.Type.HEADER);
                JSONObject json = new JSONObject(p);
                params.setBodyJson(formatBody(appId, json.toString()));
            }else {
                params.putParams(p);
            }
            SdkLogger.debug("big_data_sdk", "$$$$$$$$$$$$$$$ params:" + params + "  p: " + p);
            requestSender.setSmartDns(true).requestWithCallback(url, params, new HttpResponseHandler<Object>() {
                @Override
                public void onCached(Object data) {
                
                }
    
                @Override
                public void onSuccess(Object result) {
                    // Success is code 0; status, body, final URL and method are copied from the
                    // request trace so the caller sees what was actually sent.
                    UploadResult uploadResult = new UploadResult();
                    uploadResult.httpStatus = getTraceObject().getHttpStatus();
                    uploadResult.bodyText = getTraceObject().getBodyText();
                    uploadResult.code = 0;
                    uploadResult.finalUrl = getTraceObject().getFinalUrl();
                    uploadResult.method = getTraceObject().getMethod();
                    BigDataUploader.this.callback.onResult(uploadResult);
                }
    
                @Deprecated
                @Override
                public void notifyError(Object result, int httpStatus, int error,
                        @Nullable String desc, @Nullable Throwable throwable) {
                    // Errors give code -1 with the same trace fields, but message stays null,
                    // unlike the AsyncTask path.
                    UploadResult uploadResult = new UploadResult();
                    uploadResult.httpStatus = getTraceObject().getHttpStatus();
                    uploadResult.bodyText = getTraceObject().getBodyText();
                    uploadResult.finalUrl = getTraceObject().getFinalUrl();
                    uploadResult.code = -1;
                    uploadResult.method = getTraceObject().getMethod();
                    BigDataUploader.this.callback.onResult(uploadResult);
                }
            });
        } catch (Exception e) {
        }
    }
    
    /**
     * For the three listed event types, stringified arrays are turned back into real JSON arrays.
     * Example: map value ["a"] serialises as {"k":"[\"a\"]"}; removing backslashes gives
     * {"k":"["a"]"}, then "[ becomes [ and ]" becomes ], giving {"k":["a"]}. Other types pass
     * through unchanged.
     */
    private String formatBody(String eventType, String body){
        if (!eventType.equals(EventContants.EventType.EVENT_APPLS.getEventId())&&
                !eventType.equals(EventContants.EventType.EVENT_PHONEWIFI.getEventId())&&
                !eventType.equals(EventContants.EventType.EVENT_OFLHB.getEventId())){
            return body.toString();
        }else{
            String temp = body.toString().replace("\\", "");
            String temp1 =temp.replace("\"[","[");
            String temp2 =temp1.replace("]\"","]");
            return temp2;
        }
    }
}
