/*
 * Holds one process-wide ActionListener that LoginPresenter2 calls on failed ticket checks; the
 * default listener ignores every action until setListener replaces it.
 */
package app.core;

import android.app.Activity;

public class ActionDispatcher {

    public static ActionListener listener = new ActionListener() {
        @Override
        public void onAction(Activity activity, String action, int code) {
            // empty
        }
    };
    public interface ActionListener {
        void onAction(Activity activity, String action, int code);
    }
    public static void setListener(ActionListener mListener) {
        listener = mListener;
    }

    public static ActionListener getListener() {
        return listener;
    }

}
