/*
 * Builds an alert with one or two buttons from a fixed layout. The constructor inflates the views.
 * Chained setters either style the views at once or only store button labels, and showSafely()
 * turns the stored labels into buttons and shows the window. Labels are read only at show time, so
 * setLeftText and setRightText must come before showSafely(). Title, message, size, colour and
 * gravity setters write straight to the views. Each button click calls the current listener and
 * then records the click with the analytics helper. Nothing in the click path closes the dialog
 * unless the listener does, as DismissOnClick does.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.ActivityTracker;

import com.rallerel.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 通用的系统dialog
 */
public class CommonDialog extends Dialog {
    /**
     * Left button label. It stays only in this field until setupButtonsAndShow() copies it to the
     * view, and the two-button row needs both labels non-empty.
     */
    @Nullable
    public CharSequence leftText;
    /**
     * Right button label. When it is the only non-empty label, it goes on the single button
     * instead of the right one.
     */
    @Nullable
    public CharSequence rightText;
    /**
     * The context passed to the constructor, kept so showSafely() can run its Activity check.
     */
    public Context context;

    public TextView singleButton;
    public TextView leftButton;
    public TextView rightButton;
    public TextView titleText;
    public TextView messageText;
    public LinearLayout twoButtonsLayout;
    public LinearLayout oneButtonLayout;
    public View horizontalDivider;
    public View verticalDivider;

    //为了可以外部定制点击事件逻辑
    @Nullable
    public ClickListener listener;

    /**
     * Inflates and binds every view at construction, so all view fields are set before any chained
     * setter runs.
     */
    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    /**
     * requestWindowFeature has to come before setContentView, or the platform throws. Ends by
     * making outside taps not cancel, which setCanceledOnOutside(true) can later undo.
     */
    public void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_common_dialog);
        //去除背景图
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        leftButton = (TextView) findViewById(R.id.tvLeftBtn);
        rightButton = (TextView) findViewById(R.id.tvRightBtn);
        titleText = (TextView) findViewById(R.id.tvTitle);
        messageText = (TextView) findViewById(R.id.tvContent);
        twoButtonsLayout = (LinearLayout) findViewById(R.id.ll_two_buttons);
        oneButtonLayout = (LinearLayout) findViewById(R.id.ll_one_button);
        singleButton = (TextView) findViewById(R.id.button_only_one);
        verticalDivider = findViewById(R.id.dividerVertical);
        horizontalDivider = findViewById(R.id.ivDividerHor);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Only stores the label. A call after showSafely() changes nothing on screen until the next
     * showSafely().
     */
    public CommonDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    /**
     * Callback for the two button positions. The single-button layout also reports through
     * onRightClick, so a one-button dialog never calls onLeftClick.
     */
    public interface ClickListener {
        void onLeftClick();

        void onRightClick();
    }


    public CommonDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    /**
     * Picks the button layout from the stored labels, then shows. Example: left "Cancel" and right
     * "OK" give the two-button row. Left "Cancel" with an empty right label matches neither
     * branch, so no label or click handler is set and both layouts keep their current visibility.
     * Always returns true, which showSafely() passes on.
     */
    private boolean setupButtonsAndShow() {
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            //显示2个按钮
            twoButtonsLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                // The listener field is read at click time, not when this handler is created, so a
                // setListener() after show still takes effect. Tracking runs after the callback
                // returns.
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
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
            // The single button maps to onRightClick, matching the right-only label it carries.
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
        // Reached whether or not a branch matched.
        show();
        return true;
    }


    /**
     * Affects only the view. A disabled button gets no clicks, so neither the listener nor the
     * tracking call runs.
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
    public CommonDialog setUnusedFlag(boolean unused) {
        return this;
    }

    /**
     * 外部定义
     *
     * @param listener
     * @return
     */

    public CommonDialog setListener(ClickListener listener) {
        // Replaces any earlier listener. With null, a click does nothing but the tracking call.
        this.listener = listener;
        return this;
    }

    /**
     * 点击外部是否退出
     *
     * @param outside
     * @return
     */
    public CommonDialog setCanceledOnOutside(boolean outside) {
        //点击外部是否退出
        setCanceledOnTouchOutside(outside);
        return this;
    }

    public CommonDialog setBackCancelable(boolean isCancel) {
        // Passing false also stops the back key from cancelling.
        this.setCancelable(isCancel);
        return this;
    }

    /**
     * 标题
     *
     * @param title
     * @return
     */
    public CommonDialog setTitleText(CharSequence title) {
        // A null or empty title still makes the title view visible.
        if (titleText != null) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * dialog内容
     *
     * @param message
     * @return
     */
    public CommonDialog setMessage(CharSequence message) {
        // A null or empty message hides the view rather than leaving blank space; a non-empty one
        // shows it.
        if (messageText != null && !TextUtils.isEmpty(message)) {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 标题
     *
     * @param textSize
     * @return
     */
    public CommonDialog setTitleTextSize(int unit, float textSize) {
        if (titleText != null) {
            titleText.setTextSize(unit, textSize);
        }
        return this;
    }

    public CommonDialog setMessageTextSize(int unit, float textSize) {
        if (messageText != null) {
            messageText.setTextSize(unit, textSize);
        }
        return this;
    }

    /**
     * 按钮字号
     *
     * @param unit
     * @param textSize
     * @return
     */
    public CommonDialog setButtonTextSize(int unit, float textSize) {
        // Left and right are sized only as a pair, and the single button separately, so every
        // button layout ends up at the same size.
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
     * 标题颜色
     *
     * @param color
     * @return
     */
    public CommonDialog setTitleTextColor(int color) {
        // Takes a resolved colour value, unlike setLeftTextColor and setRightTextColor, which take
        // resource ids.
        if (titleText != null) {
            titleText.setTextColor(color);
        }
        return this;
    }

    /**
     * 修改title的外边距
     *
     * @param l
     * @param t
     * @param r
     * @param b
     * @return
     */
    public CommonDialog setTitleMargins(int l, int t, int r, int b) {
        // The cast needs the title's parent to be a RelativeLayout; any other parent type throws
        // ClassCastException. The margins are written into the existing params object in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(l, t, r, b);
        }
        return this;
    }

    /**
     * 分割线
     *
     * @param color
     * @return
     */
    public CommonDialog setDividerColor(int color) {
        // Each divider is null-checked on its own, so one missing from the layout does not stop
        // the other from being coloured.
        if (horizontalDivider != null) {
            horizontalDivider.setBackgroundColor(color);
        }
        if (verticalDivider != null) {
            verticalDivider.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * dialog消息
     *
     * @param color
     * @return
     */
    public CommonDialog setMessageColor(int color) {
        if (messageText != null) {
            messageText.setTextColor(color);
        }
        return this;
    }

    /**
     * 对齐方式
     *
     * @param gravity
     * @return
     */
    public CommonDialog setMessageGravity(int gravity) {
        if (messageText != null) {
            messageText.setGravity(gravity);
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
    public CommonDialog setTitleRes(@StringRes int resId) {
        // Resolves the string now, and the title view is filled immediately, unlike the button
        // labels.
        return this.setTitleText(this.resolveString(resId));
    }

    /**
     * 右侧文字
     *
     * @param resId
     * @return
     */
    public CommonDialog setRightTextRes(@StringRes int resId) {
        // Stores the resolved label; it reaches a view only when the dialog is shown.
        return this.setRightText(this.resolveString(resId));
    }

    /**
     * dialog内容
     * @param resId
     * @return
     */
    public CommonDialog setMessageRes(@StringRes int resId) {
        return this.setMessage(this.resolveString(resId));
    }

    /**
     * 左侧文字
     * @param resId
     * @return
     */
    public CommonDialog setLeftTextRes(@StringRes int resId) {
        return this.setLeftText(this.resolveString(resId));
    }

    /**
     * 左侧文字颜色
     * @param colorResId
     * @return
     */
    public CommonDialog setLeftTextColor(@ColorRes int colorResId) {
        // colorResId is looked up through Resources.getColor. Passing an already resolved ARGB
        // value here fails that lookup.
        leftButton.setTextColor(this.getContext().getResources().getColor(colorResId));
        return this;
    }

    /**
     * 右侧文字颜色
     * @param colorResId
     * @return
     */
    public CommonDialog setRightTextColor(@ColorRes int colorResId) {
        rightButton.setTextColor(this.getContext().getResources().getColor(colorResId));
        return this;
    }

    /**
     * 让内容中的链接可以点击
     * @return
     */
    public CommonDialog enableMessageLinks() {
        if (messageText != null) {
            // LinkMovementMethod lets clickable spans in the message respond to taps. The
            // transparent highlight hides the tint drawn behind a pressed link.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    /**
     * 右侧字体加粗
     * @return
     */
    public CommonDialog boldRightText() {
        if (rightButton != null) {
            TextPaint paint = rightButton.getPaint();
            // Fake bold thickens the strokes on this button's paint, so it works with any
            // typeface. It does not touch the single button.
            paint.setFakeBoldText(true);
        }
        return this;
    }

    /**
     * 标题字体加粗
     * @return
     */
    public CommonDialog boldTitle() {
        if (titleText != null) {
            TextPaint paint = titleText.getPaint();
            paint.setFakeBoldText(true);
        }
        return this;
    }

    @NonNull
    private String resolveString(@StringRes int stringResId) {
        // getString throws Resources.NotFoundException for an id that does not exist.
        return this.getContext().getString(stringResId);
    }

    /**
     * Listener that closes the dialog on either button through ActivityTracker and then drops its
     * reference. The second and later clicks pass null to dismissDialog.
     */
    public static class DismissOnClick implements ClickListener {
        public CommonDialog dialog;

        public DismissOnClick(CommonDialog dialog) {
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
     * @return 是否已调用show
     */
    public boolean showSafely() {
        // Returns false without showing only when the context given to the constructor is an
        // Activity that is finishing (getContext() is the dialog's theme wrapper, never the
        // Activity). Any other context goes straight to setupButtonsAndShow().
        if (context instanceof Activity
                && ((Activity) context).isFinishing()) {
            // Returns before any button is configured, so the stored labels stay unapplied.
            return false;
        }
        return setupButtonsAndShow();
    }
}
