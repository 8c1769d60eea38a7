/*
 * Builds and shows a modal exception dialog with a big title, a title and one or two buttons,
 * configured through chained setters and then shown with showSafely(). The constructor inflates
 * the layout and finds every view, so the title setters act at once. The button texts are only
 * stored until showSafely() turns them into a one- or two-button layout. Each button click goes to
 * a CommonDialogActions listener, read at click time, and is then reported to the Sensors Data
 * click tracker. The button handlers never call dismiss(), so closing is left to the listener, the
 * background view or cancelation.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.ActivityTracker;

import com.rallerel.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Objects;

/**
 * <p>
 * 通用异常对话框（常用于展示通用异常信息）
 * <p>
 * 示例:
 * <p>
 * new CommonExceptionDialog(activity)
 * .setTitleText("标题") // 标题文字
 * .setBigTitle("大标题") // 大标题文字
 * .setRightText("提交") // 右按钮文字
 * .setListener(listener)
 * .setCancelable2(true)
 * .showSafely();
 * <p>
 * 一个按钮: 只设置 setRightText(...)
 * <p>
 * 两个按钮: 同时设置 setLeftText(...) 和 setRightText(...)
 */
public final class CommonExceptionDialog extends Dialog {

    /**
     * Set by initViews() in the constructor; public, so callers can restyle these views after
     * construction.
     */
    public TextView leftButton;
    public TextView rightButton;
    public TextView bigTitle;
    public TextView title;

    public LinearLayout singleButtonLayout;
    public LinearLayout twoButtonLayout;
    public TextView singleButton;

    public View background;
    /**
     * Stored by setLeftText() and read only when showSafely() binds the buttons, so a later change
     * appears only after another showSafely() call.
     */
    @Nullable
    public CharSequence leftText;
    /**
     * An empty or null value means no button layout is bound; a non-empty value alone gives the
     * single-button layout.
     */
    @Nullable
    public CharSequence rightText;
    @Nullable
    public CommonDialogActions listener;

    public CommonExceptionDialog(Context context) {
        // The transparent style comes first, then initViews(), so every view field is filled
        // before any chained setter runs.
        super(context, R.style.MGTransparentDialog);
        initViews();
    }

    /**
     * Ignores its argument and returns this, so existing call chains still compile and do nothing
     * here.
     */
    @Deprecated
    public CommonExceptionDialog setLegacyCancelFlag(boolean unused) {
        return this;
    }

    @Deprecated
    public CommonExceptionDialog setLegacyTouchFlag(boolean unused) {
        return this;
    }

    private void setFullScreen() {
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
    }

    @NonNull
    private String resolveString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public void initViews() {
        // Must come before setContentView(), because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_commonexception);

        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        bigTitle = findViewById(R.id.tv_big_title);
        title = findViewById(R.id.tv_title);
        singleButtonLayout = findViewById(R.id.ll_one_button);
        twoButtonLayout = findViewById(R.id.ll_two_button);
        singleButton = findViewById(R.id.right_button1);

        background = findViewById(R.id.dialogBgOfBaseExtend);
        // A tap on the background view dismisses at once, whatever the outside-touch setting below
        // says.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Off by default; setOutsideTouchCancelable(true) turns it back on.
        setCanceledOnTouchOutside(false);
    }

    @Deprecated
    public CommonExceptionDialog setTitleRes(@StringRes int resId) {
        // Resolves the string resource through the dialog's context and delegates to
        // setTitleText().
        return setTitleText(resolveString(resId));
    }

    public CommonExceptionDialog setBigTitleRes(@StringRes int resId) {
        return setBigTitle(resolveString(resId));
    }

    public CommonExceptionDialog setBigTitle(CharSequence titleSet) {
        // Does nothing if the layout has no such view; otherwise the view is forced visible, even
        // when the text is empty.
        if (bigTitle != null) {
            bigTitle.setText(titleSet);
            bigTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonExceptionDialog setTitleText(CharSequence title) {
        if (this.title != null) {
            this.title.setText(title);
            this.title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonExceptionDialog setLeftText(String leftText_) {
        leftText = leftText_;
        return this;
    }

    public CommonExceptionDialog setRightText(String rightText_) {
        rightText = rightText_;
        return this;
    }

    public CommonExceptionDialog setLeftTextRes(@StringRes int resId) {
        return setLeftText(resolveString(resId));
    }

    /**
     * Resolves the resource and stores it as the right button text through setRightText().
     */
    public CommonExceptionDialog setTitleResource(@StringRes int res) {
        return setRightText(resolveString(res));
    }

    public CommonExceptionDialog setListener(CommonDialogActions listener_) {
        listener = listener_;
        return this;
    }

    public CommonExceptionDialog setCancelable2(boolean cancellable) {
        // Controls whether the back key can cancel the dialog; returns this so the chain
        // continues.
        setCancelable(cancellable);
        return this;
    }

    public CommonExceptionDialog setOutsideTouchCancelable(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * Returns false and shows nothing when getContext() is an Activity that is finishing;
     * otherwise binds the buttons and shows the dialog.
     */
    public boolean showSafely() {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return false;
        } else {
            return bindButtonsAndShow();
        }
    }

    private boolean bindButtonsAndShow() {
        // Two buttons appear only when both texts are non-empty. For example, left null and right
        // "OK" gives the single-button layout; both set gives two buttons; an empty right text
        // leaves both layouts and their handlers untouched, whatever the left text holds.
        if (TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText)) {
            if (!TextUtils.isEmpty(rightText)) {
                twoButtonLayout.setVisibility(View.GONE);
                singleButtonLayout.setVisibility(View.VISIBLE);
                singleButton.setText(rightText);
                // The single button reports as onRightClick(), the same as the right button in the
                // two-button layout.
                singleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRightClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            twoButtonLayout.setVisibility(View.VISIBLE);
            singleButtonLayout.setVisibility(View.GONE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // An exception from show() is printed and not rethrown, and true is returned either way.
        try {
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs on the first show(), before the window is displayed, so the fullscreen flag takes
     * effect from the start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
    }

    /**
     * On either button it closes the given dialog through ActivityTracker and then drops its
     * reference, so a second click passes null.
     */
    public static class CommonDialogDismissListener implements CommonDialogActions {

        public CommonExceptionDialog dialog;

        public CommonDialogDismissListener(CommonExceptionDialog dialog) {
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
     * Callbacks for the two buttons; in the single-button layout only onRightClick() fires.
     */
    public interface CommonDialogActions {
        void onLeftClick();

        void onRightClick();
    }
}
