/*
 * Process-wide holder for the listener of the latest login; the nested holder class creates the
 * single instance when it is first accessed, through getInstance.
 */
package sdk.auth.impl;

import sdk.auth.callback.AuthListener;

public class AuthListenerHolder {

    public AuthListener listener;

    public static class InstanceHolder {
        public static final AuthListenerHolder INSTANCE = new AuthListenerHolder();
    }

    public static AuthListenerHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public AuthListener getListener() {
        return listener;
    }
}
