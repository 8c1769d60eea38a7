/*
 * Receiver for warning and error text; the adapter reports failed image loads through it.
 */
package app.ui.widget;

public interface LogSink {
	void onWarning(String msg);

	void onError(String msg);
}
