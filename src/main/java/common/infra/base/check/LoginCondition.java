package common.infra.base.check;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.utils.Constant;

import app.util.PreferenceHelper;
import common.core.action.chain.ActionChecker;

/**
 * Passes unless the account is a device account (isDeviceUser 1, made without a login of the
 * user's own); such an account is sent to the login screen.
 */
public class LoginCondition implements ActionChecker {
    private final Context context;

    public LoginCondition(Context context) {
        this.context = context;
    }

    @Override
    public boolean a() {
        String json = PreferenceHelper.getInstance().getString(Constant.ACCOUNT_INFO_KEY);
        if (TextUtils.isEmpty(json)) {
            return true;
        }
        AcountInfoResult info = new Gson().fromJson(json, AcountInfoResult.class);
        return info == null || info.data == null || info.data.isDeviceUser != 1;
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
