package app.check;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.utils.Constant;

import app.util.PreferenceHelper;
import common.core.action.chain.ActionChecker;

/**
 * Passes when the account (as kept under Constant.ACCOUNT_INFO_KEY) has a mobile number bound;
 * otherwise shows the reason, if given, and opens the phone-binding screen.
 */
public class BindPhoneChecker implements ActionChecker {
    static final String BIND_ACTIVITY = "com.ixneren.reader.ui.activity.BindMobileActivity";
    private final Context context;
    private final String reason;

    public BindPhoneChecker(Context context) {
        this(context, null);
    }

    public BindPhoneChecker(Context context, String reason) {
        this.context = context;
        this.reason = reason;
    }

    @Override
    public boolean a() {
        String json = PreferenceHelper.getInstance().getString(Constant.ACCOUNT_INFO_KEY);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        AcountInfoResult info = new Gson().fromJson(json, AcountInfoResult.class);
        return info != null && info.data != null && !TextUtils.isEmpty(info.data.mobile);
    }

    @Override
    public void b() {
        if (!TextUtils.isEmpty(reason)) {
            Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent().setClassName(context, BIND_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
