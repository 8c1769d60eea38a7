/*
 * Adapts RequestCallback's four-argument onError into a three-argument onFailure, dropping the
 * second integer, so subclasses implement only onFailure.
 */
package app.analytics.event;

public abstract class ReportResultCallback extends RequestCallback {
    @Override
    public void onError(final int n, final int n2, final String s, final Throwable t) {
        this.onFailure(n, s, t);
    }

    public abstract void onFailure(final int p0, final String p1, final Throwable p2);
}
