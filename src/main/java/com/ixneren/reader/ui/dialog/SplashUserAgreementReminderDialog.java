/*
 * Shows a shorter reminder that cannot be cancelled, stating that the app cannot serve the user
 * unless the service agreement and privacy policy are accepted. It follows the same flow as
 * SplashUserAgreementDialog: openDialog inflates the reminder layout and lets init link the two
 * titles and wire the buttons. It then sets the window to the display width and shows it.
 * Accepting stores versioned consent and, from SplashActivity, lets startup continue. Declining
 * closes this dialog and opens the full SplashUserAgreementDialog, whose own decline finishes the
 * activity.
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

public class SplashUserAgreementReminderDialog {
    public Activity activity;
    public View rootView;
    /**
     * Set while a dialog is held; reset to null only by the agree handler, which reopens the
     * openDialog guard.
     */
    public Dialog builder ;

    public SplashUserAgreementReminderDialog() {
    }

    public void openDialog(Activity context) {
        // A second call while builder is set returns without building another dialog.
        if (builder != null) {
            return ;
        }
        activity = context;
        rootView =
                LayoutInflater.from(context).inflate(R.layout.dialog_splahs_user_agreement_reminder, null);
        builder = new Dialog(context, R.style.dialog_noboder);
        // 设置不可取消、不可点空白消失
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // Needs rootView inflated and activity set first, because the views come from rootView and
        // the spans read activity.
        init();
        builder.setContentView(this.rootView);
        Window window = builder.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // Width comes from the default display's pixel width; the height keeps the window's
        // existing value.
        layoutParams.width = context.getWindowManager().getDefaultDisplay().getWidth();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
        builder.show();
    }

    private void init() {
        TextView tvArgee = rootView.findViewById(R.id.tv_agree);
        TextView tvInfo = rootView.findViewById(R.id.tv_info);
        // The span offsets below are character indices into this exact sentence and must be
        // updated with any change to its wording.
        final SpannableString text = new SpannableString(
                "为了保护您的信息安全，若您不同意《书林阅读用户服务协议》与《隐私政策》，我们将无法继续为您提供服务。");
        // Links the agreement title to UrlConstants.USER_AGREEMENT_URL, drawn in R.color.main with
        // no underline; clicks are also reported to Sensors analytics.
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
                NoBaseWebviewActivity.startActivity(activity, UrlConstants.USER_AGREEMENT_URL);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 16, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Links the privacy policy title to UrlConstants.PRIVACY_POLICY_URL with the same styling.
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
        }, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Taps reach the ClickableSpans only through LinkMovementMethod; the transparent highlight
        // hides the press background.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvInfo.setHighlightColor(Color.TRANSPARENT);
        tvInfo.setText(text);
        // Accept: stores true under "isAgree" plus the configured agreement version, for example
        // isAgree5 for version 5, or under a fixed fallback key if MainActivity's config lacks an
        // agreement.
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
                builder = null ;
            }
            // In the splash flow this posts CanInitThirdSdkEvent, turns off both tip flags and
            // continues to goToPreferenceActivity.
            if (activity instanceof SplashActivity) {
                EventBus.getDefault().post(new CanInitThirdSdkEvent());
                PreferenceHelper.getInstance().putBoolean("IS_FIRST_SHOW_TIPS", false);
                PreferenceHelper.getInstance().putBoolean("IS_SHOW_TIPS", false) ;
                ((SplashActivity) activity).goToPreferenceActivity();
            }
        });
        // Decline does not end the app here; it escalates to the full agreement dialog, built as a
        // new instance on the same activity.
        ViewClickHelper.setOnClick(rootView.findViewById(R.id.tv_not_agree), v -> {
            if (builder != null) {
                builder.dismiss();
            }
            new SplashUserAgreementDialog().openDialog(activity);
        });
    }
}
