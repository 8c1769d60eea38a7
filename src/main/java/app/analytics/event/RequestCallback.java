package app.analytics.event;

/** A report callback that is also told of success, with the response body. */
public abstract class RequestCallback extends ReportCallback {
    public void onSuccess(String result) {
    }
}
