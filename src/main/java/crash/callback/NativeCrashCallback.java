/*
 * Uses BaseCrashCallback's parsing, tagging and reporting unchanged; its handleCrash hook takes no
 * further action.
 */
package crash.callback;

import app.crash.callback.LogListener;

import java.util.Map;

public class NativeCrashCallback extends BaseCrashCallback {
    public NativeCrashCallback(LogListener listener) {
        super(listener);
    }

    @Override
    public void handleCrash(Map<String, String> map, String title, String log) {

    }
}
