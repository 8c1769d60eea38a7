package bigdata.sdk.manager;

import android.content.Context;

/** Switch of the SDK's report collection, turned on once the start-up report is out. */
public class ReportCollector {
    private static ReportCollector instance;
    public boolean enabled;

    public static synchronized ReportCollector getInstance(Context context) {
        if (instance == null) {
            instance = new ReportCollector();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
