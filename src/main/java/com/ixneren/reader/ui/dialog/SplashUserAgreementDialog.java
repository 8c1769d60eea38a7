/*
 * Shows a full-screen dialog that cannot be cancelled and asks the user to accept the service
 * agreement and the privacy policy. openDialog inflates the layout and builds the Dialog. It then
 * lets init wire the linked text and the two buttons, and finally sizes and shows the window.
 * Accepting stores consent in PreferenceHelper under a versioned key; when the host is
 * SplashActivity, it also signals that third-party SDKs may start and moves on. Declining finishes
 * the host activity.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.PreferenceHelper;
import app.util.UrlConstants;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.support.CanInitThirdSdkEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.NoBaseWebviewActivity;
import com.ixneren.reader.ui.activity.SplashActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class SplashUserAgreementDialog {
    /**
     * Host activity set by openDialog before init; the spans and click handlers read it when they
     * draw and when they are clicked.
     */
    public Activity activity;
    public View rootView;
    /**
     * Set while a dialog is held; the agree handler sets it back to null, which lets openDialog
     * run again.
     */
    public Dialog builder;

    public SplashUserAgreementDialog() {
    }

    public void openDialog(Activity context) {

        // Returns early while builder still holds a dialog, so repeated calls do not stack
        // dialogs.
        if (builder != null) {
            return;
        }
        activity = context;
        rootView =
                LayoutInflater.from(context).inflate(R.layout.dialog_splahs_user_agreement, null);
        builder = new Dialog(context, R.style.dialog_noboder);
        // 设置不可取消、不可点空白消失
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // Runs after rootView is inflated and activity is set, because it looks up views in
        // rootView and the spans read activity.
        init();
        builder.setContentView(this.rootView);
        Window window = builder.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // Fills the screen; the transparent background below lets the layout draw its own shape
        // instead of the default dialog frame.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
        builder.show();
    }

    private void init() {
        TextView tvArgee = rootView.findViewById(R.id.tv_agree);
        TextView tvInfo = rootView.findViewById(R.id.tv_info1);
        // The span ranges below are fixed character indices into this exact string, so any change
        // to the wording needs new offsets to keep the two titles clickable.
        final SpannableString text = new SpannableString(
                "上述选项基于您的自主选择，您可以在系统关闭授权，或进入APP内设置、删除、修改个人信息。\n" +
                        "在使用书林阅读各项产品和服务前，为更好地保障用户权益，我们将依据最新的法律法规要求对书林阅读的隐私进行更新，请您务必仔细阅读并理解《书林阅读用户服务协议》与《书林阅读隐私政策》，特别是粗体标识的条款，您应重点阅读，再充分理解并同意后开始使用。如您同意，可点击“同意”开始接受我们的产品和服务。");
        // First link: drawn in R.color.main without underline, it opens the user agreement page in
        // NoBaseWebviewActivity and reports the click to Sensors analytics.
        text.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.main));
                ds.setUnderlineText(false);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                NoBaseWebviewActivity.startActivity(activity, "https://h5.reader" +
                        ".example/inc/agreement/users.html");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 110, 122, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Second link, styled the same way, opens UrlConstants.PRIVACY_POLICY_URL.
        text.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.main));
                ds.setUnderlineText(false);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                NoBaseWebviewActivity.startActivity(activity, UrlConstants.PRIVACY_POLICY_URL);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 123, 133, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // removes the background flash on a tapped link.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvInfo.setHighlightColor(Color.TRANSPARENT);
        tvInfo.setText(text);
        // Accept: the key is "isAgree" plus the agreement version from MainActivity's config, so
        // version 5 gives isAgree5. A fixed fallback key is used when that config or its agreement
        // is null.
        ViewClickHelper.setOnClick(tvArgee, v -> {
            CommonConfigData commonConfigData = MainActivity.sCommonConfigData;
            if (commonConfigData != null && commonConfigData.data != null && commonConfigData.data.agreement != null) {
                PreferenceHelper.getInstance().putBoolean("isAgree" + commonConfigData.data.agreement.version,
                        true);
            } else {
                PreferenceHelper.getInstance().putBoolean("isAgree20190620", true);
            }
            if (builder != null) {
                builder.dismiss();
                builder = null;
            }
            // Only the splash flow goes on from here: it posts CanInitThirdSdkEvent on the default
            // EventBus, clears both tip flags and calls goToPreferenceActivity.
            if (activity instanceof SplashActivity) {
                EventBus.getDefault().post(new CanInitThirdSdkEvent());
                PreferenceHelper.getInstance().putBoolean("IS_FIRST_SHOW_TIPS", false);
                PreferenceHelper.getInstance().putBoolean("IS_SHOW_TIPS", false);
                ((SplashActivity) activity).goToPreferenceActivity();
            }
        });
        // Decline: closes the dialog and finishes the host activity without storing consent.
        ViewClickHelper.setOnClick(rootView.findViewById(R.id.tv_not_agree), v -> {
            if (builder != null) {
                builder.dismiss();
            }
            activity.finish();
        });
    }
}
