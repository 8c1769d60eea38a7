/*
 * Authorization API: check whether the client app is installed, register the app id, switch
 * logging, and start a login.
 */
package sdk.auth.callback;

import android.app.Activity;
import android.content.Context;

import sdk.auth.model.AuthRequest;

public interface AuthApi {

    boolean isAppInstalled(Context context);

    void registerApp (String appId);

    void enableLog (boolean debug);

    void login(Activity activity, AuthRequest req, AuthListener listener);
}
