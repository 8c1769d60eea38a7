/*
 * Two event-name string constants, with no behavior.
 */
package app.report.params;

public class AppLoadEvents {
    public final static String APP_PMM_EVENT = "apppmm";
    public final static String SDK_LOAD_EVENT = "sdkload";
}
