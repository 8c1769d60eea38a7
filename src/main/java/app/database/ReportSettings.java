package app.database;

/** Store names of the big-data SDK; DEFAULT_SETTINGS is the table of events kept while offline. */
public class ReportSettings {
    public static final String DEFAULT_SETTINGS = "mgtv_data_reporter";
}
