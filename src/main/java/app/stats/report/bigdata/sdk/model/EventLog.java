package app.stats.report.bigdata.sdk.model;

/** One hook log entry: a key and two values. */
public class EventLog {
    public final String key;
    public final String param1;
    public final String param2;

    public EventLog(String key, String param1, String param2) {
        this.key = key;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public String toString() {
        return key + "|" + param1 + "|" + param2;
    }
}
