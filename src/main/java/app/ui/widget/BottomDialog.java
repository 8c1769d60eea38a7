/*
 * Builds a bottom sheet dialog from a fixed layout. Construction finds the root, content and
 * button-group views and wires a cancel button. setButtons fills the group with one tappable text
 * view per string, and each tap dismisses the dialog before reporting the tapped index to the
 * single registered OnButtonClickListener. Button backgrounds are two-state drawables built from
 * one corner radius and two skin colors, with rounding chosen by the button's place in the group.
 * onStart plays a fade-in and a slide-up, while animateDismiss plays the reverse and closes the
 * dialog only after the fade-out ends.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppContext;
import app.util2.ArrayUtils;
import app.util2.ViewUtils;
import app.dialog.AnimationListenerAdapter;
import app.base.core.view.drawable.DrawableStateUtils;
import app.base.core.view.drawable.ShapeDrawableBuilder;

import com.rallerel.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class BottomDialog extends Dialog {

    public interface OnButtonClickListener {

        /**
         * Passed for the cancel button; real button indexes start at 0, so the value -1 never
         * collides with one.
         */
        int NO_INDEX = -1;

        /**
         * 按钮点击回调
         *
         * @param index 点击的按钮索引，如果点击的是CANCEL按钮，返回NO_INDEX
         */
        void onButtonClick(View view, int index);
    }

    /**
     * Outer view of the layout: its clicks close the dialog when touch-outside cancelling is on,
     * and it carries the fade animations.
     */
    public View rootLayout;
    private OnButtonClickListener listener;
    public View contentLayout;
    public LinearLayout buttonGroup;
    /**
     * Mirrors the last value given to setCanceledOnTouchOutside and starts false, so root clicks
     * close nothing until that method is called with true.
     */
    private boolean cancelOnTouchOutside;

    /**
     * Uses the transparent dialog style. Every constructor calls initViews right after the super
     * call, so the view fields are set before any other method can run.
     */
    public BottomDialog(Context context) {
        super(context, R.style.MGTransparentDialog);
        initViews();
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public BottomDialog(Context context, boolean cancelable,
                        DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        // The content view must be set before findViewById can return these views, and buttonGroup
        // must be found before setButtons is called.
        setContentView(R.layout.dialog_custom_bottom);
        rootLayout = findViewById(R.id.rootLayout);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (cancelOnTouchOutside) {
                    dismiss();
                }
                // Tracking runs on every root click, whether or not the dialog closed.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        contentLayout = findViewById(R.id.contentLayout);
        buttonGroup = (LinearLayout) findViewById(R.id.btnGroupLayout);
        initButtons();
    }

    /**
     * The cancel view comes from the layout and is not inside buttonGroup, so the removeAllViews
     * call in setButtons leaves it in place.
     */
    private void initButtons() {
        View btnCancel = findViewById(R.id.tvCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener sees a closed
                // dialog; NO_INDEX marks the cancel press.
                dismiss();
                if (listener != null) {
                    listener.onButtonClick(view, OnButtonClickListener.NO_INDEX);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        int cornerRadius = getCornerRadius();
        int primaryBgColor = getPrimaryBgColor();
        int indentColor = getIndentColor();
        // Two shape drawables of equal radius, one in the primary background color and one in the
        // indent color, are combined into one state drawable by DrawableStateUtils.
        Drawable background = DrawableStateUtils.createStateDrawable(new ShapeDrawable(new ShapeDrawableBuilder()
                .solid(true).cornerRadius(cornerRadius).color(primaryBgColor)),
                new ShapeDrawable(new ShapeDrawableBuilder()
                        .solid(true).cornerRadius(cornerRadius).color(indentColor)));
        ViewUtils.setBackground(btnCancel, background);
        ((TextView)btnCancel).setTextColor(AppContext.getAppContext().getResources().getColorStateList(R.color.color_custom_btm_dlg_item));
    }

    /**
     * Runs each time the dialog starts, so every show replays the fade-in on the whole root and
     * the slide-up on the content panel.
     */
    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        Animation showDialogAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        rootLayout.startAnimation(showDialogAnim);
        Animation showContentAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        contentLayout.startAnimation(showContentAnim);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    /**
     * 设置要显示的按钮和相关点击回调
     *
     * @param btnTexts 按钮文字
     */
    public void setButtons(String[] btnTexts) {
        // Previous buttons are cleared first, so a null or empty array leaves the group empty.
        buttonGroup.removeAllViews();
        if (ArrayUtils.isArrayEmpty(btnTexts)) {
            return;
        }
        int cornerRadius = getCornerRadius();
        int primaryBgColor = getPrimaryBgColor();
        int indentColor = getIndentColor();
        // A lone button gets no corners() restriction, unlike the first and last buttons of a
        // longer list.
        if (1 == btnTexts.length) {
            TextView button = createButton(0, btnTexts[0]);
            Drawable background = DrawableStateUtils.createStateDrawable(new ShapeDrawable(new ShapeDrawableBuilder()
                    .solid(true).cornerRadius(cornerRadius).color(primaryBgColor)),
                    new ShapeDrawable(new ShapeDrawableBuilder()
                            .solid(true).cornerRadius(cornerRadius).color(indentColor)));
            ViewUtils.setBackground(button, background);
            buttonGroup.addView(button, createButtonLayoutParams());
        } else {
            // With two or more texts, the first button gets one set of corner flags and the last
            // gets the opposite set. The middle buttons get radius 0, so rounding stays at the two
            // ends of the group.
            TextView firstBtn = createButton(0, btnTexts[0]);
            Drawable background = DrawableStateUtils.createStateDrawable(new ShapeDrawable(new ShapeDrawableBuilder()
                            .solid(true).cornerRadius(cornerRadius).color(primaryBgColor).corners(true, false, true, false)),
                    new ShapeDrawable(new ShapeDrawableBuilder()
                            .solid(true).cornerRadius(cornerRadius).color(indentColor).corners(true, false, true, false)));
            ViewUtils.setBackground(firstBtn, background);
            buttonGroup.addView(firstBtn, createButtonLayoutParams());
            buttonGroup.addView(createDividerView(), createDividerLayoutParams());
            // The loop covers indexes 1 to length-2 and adds a divider after each. With 3 texts it
            // runs once, for index 1, and with 2 it is skipped, so n buttons get n-1 dividers.
            for (int i = 1, length = btnTexts.length - 1; i < length; i++) {
                TextView btn = createButton(i, btnTexts[i]);
                Drawable background2 = DrawableStateUtils.createStateDrawable(
                        new ShapeDrawable(new ShapeDrawableBuilder().solid(true).cornerRadius(0).color(primaryBgColor)),
                        new ShapeDrawable(new ShapeDrawableBuilder().solid(true).cornerRadius(0).color(indentColor)));
                ViewUtils.setBackground(btn, background2);
                buttonGroup.addView(btn, createButtonLayoutParams());
                buttonGroup.addView(createDividerView(), createDividerLayoutParams());
            }
            TextView lastBtn = createButton(btnTexts.length - 1, btnTexts[btnTexts.length - 1]);
            Drawable background3 = DrawableStateUtils.createStateDrawable(
                    new ShapeDrawable(new ShapeDrawableBuilder()
                            .solid(true).cornerRadius(cornerRadius).color(primaryBgColor).corners(false, true, false, true)),
                    new ShapeDrawable(new ShapeDrawableBuilder()
                            .solid(true).cornerRadius(cornerRadius).color(indentColor).corners(false, true, false, true)));
            ViewUtils.setBackground(lastBtn, background3);
            buttonGroup.addView(lastBtn, createButtonLayoutParams());
            initButtons();
        }
    }

    /**
     * Each button row is full width and dp_50 tall; the dividers below use the same width and
     * dp_0_5.
     */
    private ViewGroup.LayoutParams createButtonLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                             getContext().getResources().getDimensionPixelSize(R.dimen.dp_50));
    }

    private ViewGroup.LayoutParams createDividerLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                             getContext().getResources().getDimensionPixelSize(R.dimen.dp_0_5));
    }

    /**
     * These three helpers read resources on every call, which is why setButtons and initButtons
     * fetch them once into locals.
     */
    private int getCornerRadius() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
    }

    private int getIndentColor() {
        return ContextCompat.getColor(getContext(), R.color.skin_color_bg_indent);
    }

    private int getPrimaryBgColor() {
        return ContextCompat.getColor(getContext(), R.color.skin_color_content_bg_primary);
    }

    private View createDividerView() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.skin_color_divider);
        return view;
    }

    /**
     * The index is copied into a final local for the click handler. The handler dismisses first
     * and then reports this index, which stays fixed for the view's lifetime.
     */
    private TextView createButton(int index, String text) {
        final Context context = getContext();
        Resources resources = context.getResources();
        final int finalIndex = index;
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(resources.getColorStateList(R.color.color_custom_btm_dlg_item));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_36));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onButtonClick(view, finalIndex);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return button;
    }

    /**
     * Buttons and root clicks call plain dismiss(), which has no exit animation. This method
     * instead runs the fade-out and the slide-down, and closes the window only in the fade-out's
     * end callback, so both views stay visible while they animate.
     */
    public void animateDismiss() {
        Context context = getContext();
        Animation hideDialogAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        hideDialogAnim.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                BottomDialog.super.dismiss();
            }
        });
        rootLayout.startAnimation(hideDialogAnim);
        Animation hideContentAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        contentLayout.startAnimation(hideContentAnim);
    }

}
