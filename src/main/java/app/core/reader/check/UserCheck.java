package app.core.reader.check;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixneren.reader.utils.Constant;

import app.util.PreferenceHelper;
import common.core.action.chain.ActionChecker;

/**
 * Passes once the user's account (balance and the like) is known; otherwise opens the login
 * screen, which loads it.
 */
public class UserCheck implements ActionChecker {
    private final Context context;

    public UserCheck(Context context) {
        this.context = context;
    }

    @Override
    public boolean a() {
        return !TextUtils.isEmpty(PreferenceHelper.getInstance().getString(Constant.ACCOUNT_INFO_KEY));
    }

    @Override
    public void b() {
        Intent intent = new Intent().setClassName(context, "com.ixneren.reader.ui.activity.LoginActivity")
                .putExtra("login", 0);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
