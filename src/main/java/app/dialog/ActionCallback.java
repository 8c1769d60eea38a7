/*
 * Declares a single no-argument callback, onAction, that returns nothing.
 */
package app.dialog;

public interface ActionCallback {
    void onAction();
}
