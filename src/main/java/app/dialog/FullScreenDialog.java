/*
 * Shows a full-screen dialog with a title, a long body text and one or two buttons, configured
 * through chained setters and shown with showSafely(). The constructor keeps the passed Context,
 * inflates the layout with it and finds every view, so the style and text setters change views at
 * once. The button texts and the listener are only stored. showSafely() skips a finishing
 * Activity, picks the one- or two-button layout from the stored texts and wires click handlers
 * that call a FullScreenDialogActions listener and then the Sensors Data tracker. It then shows
 * the dialog and stretches its window to fill the screen.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.ActivityTracker;

import com.rallerel.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 全屏声明/长文Dialog
 * <p>
 * 使用场景：
 * <p>
 * 1、标题 + 声明/长内容 + 按钮(单个或者2个)
 * 2、开启链接：enableLinks()
 */
public final class FullScreenDialog extends Dialog {

    public TextView leftButton;
    public TextView rightButton;
    public TextView title;
    public TextView content;
    public LinearLayout twoButtonLayout;
    public LinearLayout oneButtonLayout;
    public TextView singleButton;
    /**
     * The constructor argument itself; used to inflate the layout and checked by showSafely(),
     * while resolveString() goes through getContext().
     */
    public Context context;
    @Nullable
    public CharSequence leftText;
    @Nullable
    public CharSequence rightText;
    @Nullable
    public FullScreenDialogActions listener;
    /**
     * Root view inflated in initViews() and set as the dialog's content.
     */
    public View contentView;

    /**
     * 构造函数
     * @param context 上下文
     */
    public FullScreenDialog(Context context) {
        // The context is stored before initViews() runs, because inflation reads this field.
        super(context, R.style.MGFullScreenDialog);
        this.context = context;
        initViews();
    }

    @NonNull
    private String resolveString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so layout attributes on the root are not applied against one;
        // showFullScreen() sets the window size separately.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_fullscreen_dialog_with_rectangle_button, null);
        setContentView(contentView);
        leftButton = findViewById(R.id.tvLeftBtn);
        rightButton = findViewById(R.id.tvRightBtn);
        title = findViewById(R.id.tvTitle);
        content = findViewById(R.id.tvContent);
        twoButtonLayout = findViewById(R.id.ll_two_buttons);
        oneButtonLayout = findViewById(R.id.ll_one_button);
        singleButton = findViewById(R.id.button_only_one);
        // Off by default; setOutsideTouchCancelable(true) turns it back on.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置标题
     *
     * @param resId 资源ID
     * @return 对话框
     */
    @Deprecated
    public FullScreenDialog setTitleResLegacy(@StringRes int resId) {
        // Resolves the resource through the dialog's context and delegates to setTitleText().
        return setTitleText(resolveString(resId));
    }

    /**
     * 修改内容的对齐方式
     *
     * @param location 内容设置
     * @return 对话框
     */
    public FullScreenDialog setContentGravity(int location) {
        // location is a Gravity value such as Gravity.CENTER or Gravity.START; nothing happens if
        // the content view is missing.
        if (content != null) {
            content.setGravity(location);
        }
        return this;
    }

    /**
     * 内容可纵向滚动，并显示滚动条
     */
    public FullScreenDialog enableScrolling() {
        if (content != null) {
            content.setVerticalScrollBarEnabled(true);
            content.setVerticalFadingEdgeEnabled(true);
            // A TextView holds one movement method, so whichever of enableScrolling() and
            // enableLinks() runs last wins; LinkMovementMethod extends ScrollingMovementMethod, so
            // linked text still scrolls.
            content.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * 开启内容中的链接点击
     */
    public FullScreenDialog enableLinks() {
        if (content != null) {
            content.setMovementMethod(LinkMovementMethod.getInstance());
            // Color 0 is fully transparent, so a pressed link shows no highlight background.
            content.setHighlightColor(0);
        }
        return this;
    }

    /**
     * 右边按钮颜色<br/>
     *
     * @param bindColor color资源
     * @return 对话框
     */
    public FullScreenDialog setRightTextColor(@ColorRes int bindColor) {
        // Resolves the color resource into an ARGB value through Resources.getColor(int);
        // rightButton must already exist.
        rightButton.setTextColor(getContext().getResources().getColor(bindColor));
        return this;
    }

    /**
     * 左边按钮颜色<br/>
     *
     * @param bindColor color资源
     * @return 对话框
     */
    public FullScreenDialog setLeftTextColor(@ColorRes int bindColor) {
        leftButton.setTextColor(getContext().getResources().getColor(bindColor));
        return this;
    }

    /**
     * 右边按钮加粗
     *
     * @return 对话框
     */
    public FullScreenDialog setRightTextBold() {
        if (rightButton != null) {
            // Fake bold thickens the glyph strokes when drawing, so it works even when the
            // typeface has no bold style.
            rightButton.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    /**
     * 标题加粗
     *
     * @return 对话框
     */
    public FullScreenDialog setTitleBold() {
        if (title != null) {
            title.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    /**
     * 按钮大小变化
     *
     * @param units DimensionOption参数
     * @param textSize 大小
     */
    public FullScreenDialog setButtonTextSize(int units, float textSize) {
        // Left and right change only when both exist, so the pair keeps one size; units is a
        // TypedValue unit, e.g. COMPLEX_UNIT_SP with 16f.
        if (leftButton != null && rightButton != null) {
            leftButton.setTextSize(units, textSize);
            rightButton.setTextSize(units, textSize);
        }
        if (singleButton != null) {
            singleButton.setTextSize(units, textSize);
        }
        return this;
    }

    /**
     * 单个按钮状态
     *
     * @param isEnable 按钮状态
     */
    public void setSingleEnabled(boolean isEnable) {
        // Returns void, so these three enable setters cannot be chained; call them on the dialog
        // separately.
        singleButton.setEnabled(isEnable);
    }

    /**
     * 左边按钮状态
     *
     * @param isEnable 按钮状态
     */
    public void setLeftEnabled(boolean isEnable) {
        leftButton.setEnabled(isEnable);
    }

    /**
     * 右边按钮状态
     *
     * @param isEnable 按钮状态
     */
    public void setRightEnabled(boolean isEnable) {
        rightButton.setEnabled(isEnable);
    }

    /**
     * dip/sp单位来定义文字大小
     *
     * @param opt      DimensionOption参数
     * @param fontSize 大小
     * @return 对话框
     */
    public FullScreenDialog setTitleTextSize(int opt, float fontSize) {
        if (title != null) {
            title.setTextSize(opt, fontSize);
        }
        return this;
    }

    /**
     * dip/sp单位来定义文字大小
     *
     * @param opt      DimensionOption参数
     * @param fontSize 大小
     * @return 对话框
     */
    public FullScreenDialog setContentTextSize(int opt, float fontSize) {
        if (content != null) {
            content.setTextSize(opt, fontSize);
        }
        return this;
    }

    /**
     * title横向+纵向间隔
     * @param left 左间隔
     * @param top 上间隔
     * @param right 右间隔
     * @param bottom 下间隔
     * @return 对话框
     */
    public FullScreenDialog setTitleMargins(int left, int top, int right, int bottom) {
        // The cast requires title's parent to be a RelativeLayout, otherwise it throws
        // ClassCastException; the margins are in pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (title.getLayoutParams());
        if (layoutParams != null) {
            layoutParams.setMargins(left, top, right, bottom);
        }
        return this;
    }

    /**
     * 设置title
     *
     * @param titleIn String
     * @return 对话框
     */
    public FullScreenDialog setTitleText(CharSequence titleIn) {
        if (this.title != null) {
            this.title.setText(titleIn);
            this.title.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置content的text
     *
     * @param content_ String
     * @return 对话框
     */
    public FullScreenDialog setContent(CharSequence content_) {
        // Non-empty text is set and shown, and null or empty text hides the content view. For
        // example, setContent("") makes it GONE, while setContent("Terms") sets the text and shows
        // it.
        if (content != null && !TextUtils.isEmpty(content_)) {
            content.setText(content_);
            content.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(content_)) {
            content.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置左边按钮文案
     *
     * @param text String
     * @return 对话框
     */
    public FullScreenDialog setLeftText(String text) {
        // Stored only; showFullScreen() reads it to choose between one and two buttons.
        leftText = text;
        return this;
    }

    /**
     * 设置右边按钮文案
     *
     * @param text String
     * @return 对话框
     */
    public FullScreenDialog setRightText(String text) {
        rightText = text;
        return this;
    }

    /**
     * 设置内容文案
     *
     * @param resId StringRes
     * @return 对话框
     */
    public FullScreenDialog setContentRes(@StringRes int resId) {
        return setContent(resolveString(resId));
    }

    /**
     * 设置左边按钮文案
     *
     * @param bindString StringRes
     * @return 对话框
     */
    public FullScreenDialog setLeftTextRes(@StringRes int bindString) {
        return setLeftText(resolveString(bindString));
    }

    /**
     * 设置右边按钮文案
     *
     * @param bindString StringRes
     * @return 对话框
     */
    public FullScreenDialog setTitleRes(@StringRes int bindString) {
        // Resolves the resource and stores it as the right button text through setRightText().
        return setRightText(resolveString(bindString));
    }

    /**
     * 设置监听事件
     *
     * @param listener_ 监听
     * @return 对话框
     */
    public FullScreenDialog setListener(FullScreenDialogActions listener_) {
        // The click handlers read this field when clicked, so it may be set before or after
        // showSafely().
        this.listener = listener_;
        return this;
    }

    /**
     * 可否返回取消对话框
     *
     * @param isCancelable Boolean
     * @return 对话框
     */
    public FullScreenDialog setCancelable3(boolean isCancelable) {
        // Controls whether the back key can cancel the dialog; returns this so the chain
        // continues.
        setCancelable(isCancelable);
        return this;
    }

    /**
     * 可否点击空白取消对话框
     *
     * @param isCancelable Boolean
     * @return 对话框
     */
    public FullScreenDialog setOutsideTouchCancelable(boolean isCancelable) {
        setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    /**
     * 不做任何处理
     *
     * @return 对话框
     */
    @Deprecated
    public FullScreenDialog setLegacyFlag(boolean unused) {
        // Ignores its argument and returns this, so existing call chains still compile and do
        // nothing here.
        return this;
    }

    public boolean showSafely() {
        // Checks the constructor argument rather than getContext(); a finishing Activity makes the
        // call return false with nothing shown.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
        }
        return showFullScreen();
    }

    private boolean showFullScreen() {
        // Two buttons appear only when both texts are non-empty. For example, left null and right
        // "Agree" gives the single-button layout; an empty right text leaves both layouts and
        // their handlers as the layout defines them.
        if (TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText)) {
            if (!TextUtils.isEmpty(rightText)) {
                twoButtonLayout.setVisibility(View.GONE);
                oneButtonLayout.setVisibility(View.VISIBLE);
                singleButton.setText(rightText);
                // The single button reports as onRightClick(), matching the right button in the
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
            oneButtonLayout.setVisibility(View.GONE);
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
        // show() is not wrapped here, so its exceptions reach the caller.
        show();
        // After show(), the window is set to MATCH_PARENT both ways and the decor padding is
        // cleared, so the content reaches the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        return true;
    }

    /**
     * Button callbacks; in the single-button layout only onRightClick() fires.
     */
    public interface FullScreenDialogActions {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * On either button it closes the given dialog through ActivityTracker and then drops its
     * reference, so a second click passes null.
     */
    public static class FullScreenDismissListener implements FullScreenDialogActions {

        public FullScreenDialog dialog;

        public FullScreenDismissListener(FullScreenDialog dialog) {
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
}
