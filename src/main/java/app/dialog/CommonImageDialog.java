/*
 * Builds a dialog like the text-only common dialog but with an extra image view between title and
 * message, from its own layout. Construction inflates and binds the views. Title, image, message
 * and style setters change the views at once, while the two button labels are only stored.
 * showSafely() skips showing for a finishing host Activity; otherwise setupButtonsAndShow() picks
 * the two-button row or the single button from those labels, wires the clicks to the listener plus
 * analytics tracking, and shows. The listener is looked up on each click, and only a listener such
 * as DismissOnClick closes the window.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.ActivityTracker;

import com.rallerel.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 通用的系统imageDialog
 */
public final class CommonImageDialog extends Dialog {
    /**
     * Stored left label. Used only when the right label is also non-empty at show time.
     */
    @Nullable
    public CharSequence leftText;
    /**
     * Stored right label. Alone, it becomes the single button's text.
     */
    @Nullable
    public CharSequence rightText;
    /**
     * Constructor context, checked by showSafely() for a finishing Activity.
     */
    public Context context;

    public TextView singleButton;
    public TextView leftButton;
    public TextView rightButton;
    public TextView titleText;
    public TextView messageText;
    /**
     * setImageRes() is the only code here that changes its visibility, and only to VISIBLE.
     */
    public ImageView imageView;
    public LinearLayout twoButtonsLayout;
    public LinearLayout oneButtonLayout;

    //为了可以外部定制点击事件逻辑
    @Nullable
    public ClickListener listener;

    /**
     * All views are bound before the constructor returns, so chained setters can rely on the
     * fields.
     */
    public CommonImageDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Feature request before content, as the platform requires. Outside taps start out
     * non-cancelling.
     */
    public void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_common_dialog_with_image);
        //去除背景图
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        leftButton = (TextView) findViewById(R.id.tvLeftBtn);
        rightButton = (TextView) findViewById(R.id.tvRightBtn);
        titleText = (TextView) findViewById(R.id.tvTitle);
        imageView = (ImageView) findViewById(R.id.ivContent);
        messageText = (TextView) findViewById(R.id.tvContent);
        twoButtonsLayout = (LinearLayout) findViewById(R.id.ll_two_buttons);
        oneButtonLayout = (LinearLayout) findViewById(R.id.ll_one_button);
        singleButton = (TextView) findViewById(R.id.button_only_one);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 左侧文字
     * @param text
     * @return
     */
    public CommonImageDialog setLeftText(String text) {
        // Not copied to the view until setupButtonsAndShow(). A later call needs another
        // showSafely() to appear.
        this.leftText = text;
        return this;
    }

    /**
     * The single button reports as onRightClick, so implementations should treat right as the
     * confirm action of a one-button dialog.
     */
    public interface ClickListener {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * 标题字体加粗
     * @return
     */
    public CommonImageDialog boldTitle() {
        if (titleText != null) {
            TextPaint paint = titleText.getPaint();
            paint.setFakeBoldText(true);
        }
        return this;
    }

    /**
     * 右侧字体加粗
     * @return
     */
    public CommonImageDialog boldRightText() {
        if (rightButton != null) {
            TextPaint paint = rightButton.getPaint();
            paint.setFakeBoldText(true);
        }
        return this;
    }
    /**
     * 左侧文字颜色
     * @param colorResId
     * @return
     */
    public CommonImageDialog setLeftTextColor(@ColorRes int colorResId) {
        // Expects a colour resource id, resolved through the dialog's resources, not a raw ARGB
        // value.
        leftButton.setTextColor(this.getContext().getResources().getColor(colorResId));
        return this;
    }
    /**
     * 右侧文字颜色
     * @param colorResId
     * @return
     */
    public CommonImageDialog setRightTextColor(@ColorRes int colorResId) {
        rightButton.setTextColor(this.getContext().getResources().getColor(colorResId));
        return this;
    }

    /**
     * Applies the drawable and reveals the image immediately. Without this call the image keeps
     * whatever visibility it already has.
     */
    public CommonImageDialog setImageRes(int resId) {
        if(imageView != null) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonImageDialog setRightText(String text) {
        this.rightText = text;
        return this;
    }

    /**
     * 标题
     * @param title
     * @return
     */
    public CommonImageDialog setTitleText(CharSequence title) {
        // Makes the title visible even for null or empty text.
        if (titleText != null) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * dialog内容
     * @param msg
     * @return
     */
    public CommonImageDialog setMessage(CharSequence msg) {
        // Null or empty text hides the message view; other text sets and shows it.
        if (messageText != null && !TextUtils.isEmpty(msg)) {
            messageText.setText(msg);
            messageText.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(msg)) {
            messageText.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     *  字号?
     * @param unit
     * @param textSize
     * @return
     */
    public CommonImageDialog setTitleTextSize(int unit, float textSize) {
        if (titleText != null) {
            titleText.setTextSize(unit, textSize);
        }
        return this;
    }

    /*
     * 标题添加边距
     */
    public CommonImageDialog setTitleMargins(int l, int t, int r, int b) {
        // Requires the title's parent to be a RelativeLayout, or the cast throws. The existing
        // params are edited in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(l, t, r, b);
        }
        return this;
    }

    /**
     * dialog内容
     * @param unit
     * @param textSize
     * @return
     */
    public CommonImageDialog setMessageTextSize(int unit, float textSize) {
        if (messageText != null) {
            messageText.setTextSize(unit, textSize);
        }
        return this;
    }

    public CommonImageDialog setButtonTextSize(int unit, float textSize) {
        // Sizes left and right only when both exist, then the single button, so both layouts
        // match.
        if (leftButton != null && rightButton != null) {
            leftButton.setTextSize(unit, textSize);
            rightButton.setTextSize(unit, textSize);
        }
        if (singleButton != null) {
            singleButton.setTextSize(unit, textSize);
        }
        return this;
    }

    /**
     * 对齐方式
     * @param gravity
     * @return
     */
    public CommonImageDialog setMessageGravity(int gravity) {
        if (messageText != null) {
            messageText.setGravity(gravity);
        }
        return this;
    }

    /**
     * 让内容中的链接可以点击
     * @return
     */
    public CommonImageDialog enableMessageLinks() {
        if (messageText != null) {
            // Lets clickable spans in the message take taps and removes the pressed-link tint.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    /**
     * 标题
     *
     * @param resId
     * @return
     */
    @Deprecated
    public CommonImageDialog setTitleRes(@StringRes int resId) {
        return this.setTitleText(this.resolveString(resId));
    }

    /**
     * 右侧文字
     *
     * @param resId
     * @return
     */
    public CommonImageDialog setRightTextRes(@StringRes int resId) {
        return this.setRightText(this.resolveString(resId));
    }

    /**
     * dialog内容
     * @param resId
     * @return
     */
    public CommonImageDialog setMessageRes(@StringRes int resId) {
        return this.setMessage(this.resolveString(resId));
    }

    /**
     * 左侧文字
     * @param resId
     * @return
     */
    public CommonImageDialog setLeftTextRes(@StringRes int resId) {
        return this.setLeftText(this.resolveString(resId));
    }

    /**
     * Example: left "No" and right "Yes" show the two-button row. Only right "OK" shows the single
     * button. An empty right label skips both branches and shows the dialog with no button wired.
     * Returns true in every case.
     */
    private boolean setupButtonsAndShow() {
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            //显示2个按钮
            twoButtonsLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Reads the listener when tapped, so it can be set or replaced after showing.
                    // The tracking call follows the callback.
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else if (!TextUtils.isEmpty(rightText)) {
            //只显示单按钮
            twoButtonsLayout.setVisibility(View.GONE);
            oneButtonLayout.setVisibility(View.VISIBLE);
            singleButton.setText(rightText);
            // A one-button dialog routes its click to onRightClick.
            singleButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
        show();
        return true;
    }


    /**
     * A disabled button delivers no clicks, so neither the listener nor tracking fires.
     */
    public void setSingleButtonEnabled(boolean enabled) {
        singleButton.setEnabled(enabled);
    }

    public void setRightEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    public void setLeftEnabled(boolean enabled) {
        leftButton.setEnabled(enabled);
    }
    /**
     * 已废弃, 不做任何处理
     */
    @Deprecated
    public CommonImageDialog setUnusedFlag(boolean unused) {
        return this;
    }


    /**
     * 外部定义
     *
     * @param listener
     * @return
     */

    public CommonImageDialog setListener(ClickListener listener) {
        // Replaces the previous listener. null leaves only the tracking call on click.
        this.listener = listener;
        return this;
    }

    /**
     * 点击外部是否退出
     *
     * @param outside
     * @return
     */
    public CommonImageDialog setCanceledOnOutside(boolean outside) {
        //点击外部是否退出
        setCanceledOnTouchOutside(outside);
        return this;
    }

    public CommonImageDialog setBackCancelable(boolean isCancel){
        // false also ignores the back key.
        this.setCancelable(isCancel);
        return this;
    }
    @NonNull
    private String resolveString(@StringRes int stringResId) {
        // An unknown id makes getString throw Resources.NotFoundException.
        return this.getContext().getString(stringResId);
    }

    /**
     * dismiss
     */
    public static class DismissOnClick implements ClickListener {
        /**
         * Cleared after the first click, so any later click passes null to
         * ActivityTracker.dismissDialog.
         */
        public CommonImageDialog dialog;

        public DismissOnClick(CommonImageDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLeftClick() {
            ActivityTracker.dismissDialog(dialog);
            dialog = null;
        }

        @Override
        public void onRightClick() {
            ActivityTracker.dismissDialog(dialog);
            dialog = null;
        }
    }

    /**
     * host activity finishing时不显示dialog
     *
     * @return 是否已调用show
     */
    public boolean showSafely() {
        // The finishing check applies only when the constructor's context is an Activity; any
        // other context shows directly.
        if (context instanceof Activity
                && ((Activity) context).isFinishing()) {
            // Nothing is configured or shown, and the stored labels remain pending.
            return false;
        }
        return setupButtonsAndShow();
    }
}
