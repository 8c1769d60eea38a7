/*
 * Draws one vote option as a rounded row with a progress bar whose width follows the option's
 * share of votes. Before the user votes, the text is centered through translationX. After a vote
 * or once voting has ended, bind switches colors and backgrounds and can start an 800 ms
 * ValueAnimator. Each animation frame calls invalidate, and draw reads the animator's fraction and
 * play time to grow the bar, fade in the percent text and the selected icon, and slide the text
 * from its centered offset to the left edge. All painting goes through drawMasked, which keeps
 * colors inside the rounded corners.
 */
package com.ixneren.reader.view.cardview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.UiUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.VoteOption;

public class VoteTextItemView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {
    public Context context;

    // stands to offset center
    public float contentOffset;

    public TextView percentText;
    public TextView contentText;
    public int normalColor; // 默认状态时的文字颜色。
    public int selectedColor; // 用略带色彩的文字颜色。
    public int percentColor; // 百分比文字颜色。

    public static final int BG_RES = R.drawable.vote_text_item_bg;

    public static final int BG_SELECTED_RES = R.drawable.vote_text_item_selected_bg;

    public VoteOption option;
    public Bitmap selectedIcon;

    public ValueAnimator animator;
    public Paint normalPaint;// 默认状态时的颜色。
    public Paint selectedPaint;// 用略带色彩的颜色。
    public Paint maskPaint;// 用于制作遮罩的画。
    public RectF progressRect;// 显示进度区域。
    public RectF restRect;// 余下的部分区域。

    /**
     * Reused rounded-rectangle path, created lazily and rebuilt on each drawMasked call from the
     * current size.
     */
    public Path clipPath;

    public Paint iconPaint;
    public int iconGap;
    public PorterDuffXfermode xferMode;

    /**
     * Width subtracted from the measured width to get contentText's max width. bind sets it to the
     * compact or the full reserve.
     */
    public float reservedSpace;

    public Runnable layoutTask;
    /**
     * These static dimensions are shared by all instances and reassigned by every initialize, so
     * they hold values from the most recently created item's context.
     */
    public static float reservedWidth;
    public static float reservedWidthCompact;
    public static float cornerRadius;

    public VoteTextItemView(Context context) {
        super(context);
        initialize(context);
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Centering is skipped, and any translation cleared, once the option is voted on or ended, or
     * when it has no text.
     */
    private void centerContent() {
        // 这种情况下要求文案居中。
        if (null == option || option.isParted() || option.isEnd() || TextUtils.isEmpty(option.getContent())) {
            contentText.setTranslationX(0);
            return;
        }
        // The arithmetic runs in ints, so halves are dropped. For example, width 300, padding 38
        // and text width 101 give (300 - 38 - 101) / 2 = 80.
        contentOffset = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - getTvContentWidth()) / 2;
        if (contentOffset != contentText.getTranslationX()) {
            contentText.setTranslationX(contentOffset);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // 当还未投票时，直接画背景即可。
        if (null == option || !(option.isParted() || option.isEnd())) {
            // Before voting, the whole row is painted with the white mask color, clipped to the
            // rounded shape, and then the children are drawn on top.
            restRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawMasked(canvas, restRect, maskPaint);
            super.draw(canvas);

            return;
        }

        // 这里目前状态是已经投票或者投票已经过期。
        float alpha = 1;// 背景的透明度。
        float textAlpha = 1;// 文字的透明度。
        float imageAlpha = 1;// icon 的透明度。
        // While the animation runs, the bar width and the bar alpha follow the animated fraction,
        // and the text slides by contentOffset * (1 - fraction). For example, an offset of 80 at
        // fraction 0.5 gives 40. After the animation ends, the full bar is drawn.
        if (null != animator && animator.isRunning()) {
            progressRect.set(0, 0, 0, 0);

            alpha = animator.getAnimatedFraction();
            setProgressRect(alpha);

            // The text and icon alphas come from UiUtils.computeFraction on the play time with
            // bounds 300–800 and 0–500, so each fades on its own schedule.
            textAlpha = UiUtils.computeFraction(animator.getCurrentPlayTime(), 300, 800);

            imageAlpha = UiUtils.computeFraction(animator.getCurrentPlayTime(), 0, 500);
        } else {
            setProgressRect(1);
        }

        drawMasked(canvas, restRect, maskPaint);
        if (option.isSelected()) {
            // The fraction maps to paint alpha, so 0.5 gives 127 after the int cast.
            selectedPaint.setAlpha((int) (alpha * 255));
            drawMasked(canvas, progressRect, selectedPaint);
        } else {
            normalPaint.setAlpha((int) (alpha * 255));
            drawMasked(canvas, progressRect, normalPaint);
        }

        percentText.setVisibility(VISIBLE);
        percentText.setTextColor(UiUtils.withAlpha(percentColor, (int) (255 * textAlpha)));

        // 调整位置。，并将文案靠到最左边。
        contentText.setTranslationX(contentOffset * (1 - alpha));
        // draw icon 如果是选中的情况，那么需要加上选中icon
        if (option.isSelected() && null != selectedIcon && !selectedIcon.isRecycled() && imageAlpha > 0) {
            iconPaint.setAlpha((int) (255 * imageAlpha));
            // The icon sits iconGap to the right of the text's current x, so it follows the
            // sliding text, and it is centered vertically.
            canvas.drawBitmap(selectedIcon, contentText.getX() + contentText.getWidth() + iconGap,
                    (getMeasuredHeight() - selectedIcon.getHeight()) / 2, iconPaint);
        }

        super.draw(canvas);
    }

    public int getTvContentWidth() {
        return contentText.getMeasuredWidth();
    }

    public VoteOption getVoteOption() {
        return option;
    }

    /**
     * Paints rect in the paint's color, but only inside the rounded outline of the view. The layer
     * is composited with the given paint, so that paint's alpha fades the whole result.
     */
    private void drawMasked(Canvas canvas, RectF rect, Paint paint) {
        if (null == clipPath) clipPath = new Path();
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(),
                        getHeight()), cornerRadius, cornerRadius,
                Path.Direction.CCW);

        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint,
                Canvas.ALL_SAVE_FLAG);
        canvas.drawPath(clipPath, maskPaint);
        // MULTIPLY keeps alpha only where both layers are opaque. The rect therefore shows only
        // inside the white rounded path, and the corners stay transparent.
        paint.setXfermode(xferMode);
        canvas.drawRect(rect, paint);
        // The transfer mode is cleared again because these paints are reused for later draws.
        paint.setXfermode(null);
        canvas.restoreToCount(save);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(layoutTask);
        if (null != animator && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centering runs here only when UiUtils.isAvailable() holds. Otherwise bind posts the
        // centering after layout instead.
        if (UiUtils.isAvailable()) {
            centerContent();
        }
        contentText.setMaxWidth((int) (getMeasuredWidth() - reservedSpace));
    }

    /**
     * Bar width is w * min(partRatio * ratio, 1), truncated to an int. For example, w 300, share
     * 0.4 and ratio 0.5 give 60, so the rest spans 60 to 300.
     */
    private void setProgressRect(double ratio) {
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        progressRect.set(0, 0, (int) (w * Math.min(option.getPartRatio() * ratio, 1.0)), h);
        restRect.set(progressRect.width(), 0, w, h);
    }

    /**
     * setWillNotDraw(false) makes the framework call draw on this layout, which the custom
     * painting depends on.
     */
    public void initialize(Context context) {
        setWillNotDraw(false);
        reservedWidth = DensityUtil.dp2px(context, 104);
        reservedWidthCompact = DensityUtil.dp2px(context, 50);
        cornerRadius = DensityUtil.dp2px(context, 22);
        restRect = new RectF();
        progressRect = new RectF();

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(getResources().getColor(R.color.vote_text_normal_bg_color));

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(getResources().getColor(R.color.vote_text_selected_bg_color));

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(getResources().getColor(R.color.white));

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        this.context = context;
        normalColor = getResources().getColor(R.color.vote_normal_txt_color);
        selectedColor = getResources().getColor(R.color.main);

        setPadding(DensityUtil.dp2px(this.context, 16), 0, DensityUtil.dp2px(this.context, 22), 0);
        inflate(this.context, R.layout.vote_text_item, this);

        contentText = (TextView) findViewById(R.id.tv_content);
        percentText = (TextView) findViewById(R.id.tv_percent);
        // The drawable must be a BitmapDrawable, or this cast throws.
        selectedIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.vote_selected_red))
                .getBitmap();
        iconGap = DensityUtil.dp2px(this.context, 3);
        xferMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        percentColor = normalColor;
    }

    public VoteTextItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public VoteTextItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * 播放百分比的填充动画。
     */
    public void startAnimation() {
        // Any running animation is cancelled first, so only one animator ever drives invalidation.
        cancelAnimator();
        contentText.setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(800);
        animator.addUpdateListener(this);
        animator.start();
    }

    /**
     * A null option is ignored. The animation is cancelled before the option is swapped, so draw
     * never mixes an old fraction with a new option.
     */
    public void bind(VoteOption option, boolean playAnimation, boolean singleLine) {
        if (null == option) return;
        if (singleLine) {
            contentText.setSingleLine(true);
        } else {
            contentText.setSingleLine(false);
            contentText.setMaxLines(2);
        }
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        cancelAnimator();
        this.option = option;
        contentText.setText(option.getContent());

        if (option.isParted() || option.isEnd()) {
            contentText.setTranslationX(0);
            contentText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            percentText.setText(option.getPartNum());

            if (option.isSelected()) {
                contentText.setTextColor(selectedColor);
                percentText.setTextColor(selectedColor);
                percentColor = selectedColor;
                setBackgroundResource(BG_SELECTED_RES);
            } else {
                contentText.setTextColor(normalColor);
                percentText.setTextColor(normalColor);
                percentColor = normalColor;
                setBackgroundResource(BG_RES);
            }

            // Only a fresh vote with playAnimation animates. Options that are merely ended show
            // their final state at once.
            if (option.isParted() && playAnimation) {
                startAnimation();
            } else {
                contentText.setVisibility(View.VISIBLE);
                percentText.setVisibility(View.VISIBLE);
            }
        } else {
            // Without that availability, onMeasure does not center, so the offset is computed
            // after layout and applied directly.
            if (!UiUtils.isAvailable()) {
                contentText.post(new Runnable() {
                    @Override
                    public void run() {
                        contentOffset = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - getTvContentWidth()) / 2;
                        contentText.setTranslationX(contentOffset);
                    }
                });
            }
            percentText.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setGravity(Gravity.CENTER);
            contentText.setTextColor(normalColor);
            setBackgroundResource(BG_RES);
        }

        // The compact reserve applies only to single-line rows that are not yet voted on or ended.
        // Result rows keep the larger reserve.
        if (singleLine && !option.isParted() && !option.isEnd()) {
            reservedSpace = reservedWidthCompact;
        } else {
            reservedSpace = reservedWidth;
        }
        // Before the first measure the width is 0, so the limit is left to onMeasure.
        if (getMeasuredWidth() > 0) {
            contentText.setMaxWidth((int) (getMeasuredWidth() - reservedSpace));
        }
        invalidate();
    }
}
