// Stand-in for RxActivityResult 2 (com.github.VictorAlbertos:RxActivityResult is not served):
// register(Application) is the only member the app calls; it keeps the application for the
// library's later activity-result requests, which the app does not make.
package rx_activity_result2;

import android.app.Application;

public final class RxActivityResult {
    public static Application application;

    public static void register(Application app) {
        application = app;
    }
}
