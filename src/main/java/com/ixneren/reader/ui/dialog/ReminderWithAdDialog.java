/*
 * A fixed-width, non-cancelable centered alert with a top image, title, message, confirm button
 * and an optional ad image, which reports user actions through CallBack. onCreate inflates the
 * layout and binds the views, so the setters take effect only after the dialog has been created;
 * before that, the null checks make most of them do nothing. The close, confirm and ad taps each
 * dismiss the dialog first and then call the matching callback method if one is set.
 */
package com.ixneren.reader.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.PreferenceHelper;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.view.roundwidget.RoundTextView;

public class ReminderWithAdDialog extends AlertDialog {

    public CallBack mCallBack;

    public ReminderWithAdDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    public ImageView iv_top,
            iv_ad_img;
    public TextView tv_title, tv_message;
    public RoundTextView tv_ok;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reminder_with_ad);
        // Neither the back key nor an outside tap closes it, so it closes through its close icon,
        // confirm button or ad image.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView imageView = findViewById(R.id.iv_close);
        ViewClickHelper.setOnClick(imageView, view -> {
            dismiss();
            if (mCallBack != null) mCallBack.close();
        });
        iv_top = findViewById(R.id.iv_top);
        tv_title = findViewById(R.id.tv_title);
        tv_message = findViewById(R.id.tv_message);
        iv_ad_img = findViewById(R.id.iv_ad_img);
        tv_ok = findViewById(R.id.tv_ok);

        // A 100dp corner radius rounds the confirm button's ends.
        if (tv_ok != null) tv_ok.getDelegate().setCornerRadius(DensityUtil.dp2px(getContext(), 100.0F));

        ViewClickHelper.setOnClick(tv_ok, v -> {
            dismiss();
            if (mCallBack != null) mCallBack.ok();
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window width is fixed at 269dp, converted to pixels for the device density.
            layoutParams.width = DensityUtil.dp2px(getContext(), 269.0F);
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
    }

    public void setTitleVisible(boolean visible) {
        if (tv_title != null) tv_title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tv_title != null) tv_title.setText(title);
    }

    @Override
    public void setMessage(CharSequence message) {
        if (tv_message != null) tv_message.setText(message);
    }

    public void setAdInfo(String image_bg, final String activity_url) {
        // When the TEENAGERMODE preference is true the ad is skipped, leaving the ad image as the
        // layout defines it.
        if (PreferenceHelper.getInstance().getBoolean("TEENAGERMODE", false)) return;

        // An empty image URL also skips the ad; a tap on the ad passes activity_url to adClick.
        if (iv_ad_img != null && !TextUtils.isEmpty(image_bg)) {
            iv_ad_img.setVisibility(View.VISIBLE);
            ViewClickHelper.setOnClick(iv_ad_img, v -> {
                dismiss();
                if (mCallBack != null) mCallBack.adClick(activity_url);
            });
            ImageLoader.loadImage(getContext(), image_bg, R.drawable.default_cover_h, iv_ad_img, 5);
        }
    }

    /**
     * Unlike the other setters this one has no null guard, so onCreate must have run before it is
     * called.
     */
    public void setOkBtnColor(int color) {
        tv_ok.getDelegate().setBackgroundColor(color);
    }

    public void setConfirmText(String str) {
        if (tv_ok != null) tv_ok.setText(str);
    }

    public void setTopBgRes(@DrawableRes int resId) {
        if (iv_top != null) iv_top.setImageResource(resId);
    }

    /**
     * Each method runs after the dialog has been dismissed.
     */
    public interface CallBack {
        void close();

        void ok();

        void adClick(String url);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }
}
