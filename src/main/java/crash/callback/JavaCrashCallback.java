/*
 * Sends the Java stack trace from the parsed crash map to the listener's onRecord, tagged
 * JavaCrashCallback.
 */
package crash.callback;

import app.crash.callback.LogListener;

import java.util.Map;

public class JavaCrashCallback extends BaseCrashCallback {

  public JavaCrashCallback(LogListener listener) {
    super(listener);
  }

  @Override
  public void handleCrash(Map<String, String> map, String logPath, String emergency) {
    if (reporter != null) {
      // A null map sends an empty string; a map without that key sends null.
      reporter.onRecord(
          "JavaCrashCallback",
          (map != null ? map.get("java stacktrace") : ""));
    }
  }
}
