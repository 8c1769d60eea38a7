package app.check;

import android.content.Context;
import android.content.Intent;

import app.core.common.util.UserManager;
import common.core.action.chain.ActionChecker;

/**
 * Passes while a user is logged in; otherwise opens the login screen with the given register
 * type, and RequestHelper.resumeRequests() after the login runs the waiting action.
 */
public class LoginCheck implements ActionChecker {
    static final String LOGIN_ACTIVITY = "com.ixneren.reader.ui.activity.LoginActivity";
    private final Context context;
    private final int registerType;

    public LoginCheck(Context context, int registerType) {
        this.context = context;
        this.registerType = registerType;
    }

    @Override
    public boolean a() {
        return UserManager.getInstance().isLogin();
    }

    @Override
    public void b() {
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY)
                .putExtra("registerType", registerType)
                .putExtra("login", 0);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
