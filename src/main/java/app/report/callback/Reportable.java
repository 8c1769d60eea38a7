/*
 * Single-method callback for anything that can trigger a report.
 */
package app.report.callback;

public interface Reportable {
    void report();
}
