/*
 * Typed view over the generic weighted task. Each getter casts one inherited field, so a field
 * holding another type throws ClassCastException when read, and getDiskCache reads the source
 * field, which newRequest never sets.
 */
package app.httpdns;

import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;

import app.task.async.WeightedTask;

public class NetworkRequest extends WeightedTask<HttpRequestObject, HttpResponseObject> {

    public DiskCache2 getDiskCache() {
        return (DiskCache2) source;
    }

    public HttpCallBack getCallback() {
        return (HttpCallBack) callback;
    }

    public HttpRequestObject getRequest() {
        return param;
    }

    public NetworkTask getTask() {
        return (NetworkTask) function;
    }
}
