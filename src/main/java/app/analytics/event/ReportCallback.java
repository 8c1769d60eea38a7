/*
 * Abstract report callback: subclasses must implement onError, while onFailure and the svid
 * setters and clearers do nothing unless overridden. The cached svid is kept in the url field.
 */
package app.analytics.event;

public abstract class ReportCallback {
    public String url;

    public String getCachedSvid() {
        return url;
    }

    public void setCachedSvid(String val) {
        url = val;
    }

    /**
     * Drops the detail and forwards only the code and message to onFailure.
     */
    public void onFailureDetail(int code, String msg, String detail) {
        onFailure(code, msg);
    }

    public abstract void onError(int code, int subCode, String msg, Throwable th);

    public void onFailure(int code, String msg) {
    }

    public void setSvid(String s) {
    }

    public boolean getSvid() {
        return true;
    }

    public void clearCachedSvid() {
    }

    public void clearSvid() {
    }
}
