/*
 * Draws a ring-shaped progress arc centered in the view, with an optional tinted arrow icon in its
 * middle. Styled attributes are read once in the constructor, and then the single stroke paint is
 * built from them, so radius, stroke width and ring color must be set before initPaint runs.
 * setProgress stores the value and schedules a redraw. onDraw turns progress/maxProgress into a
 * clockwise sweep that starts at the top, and rasterizes the arrow drawable into a bitmap on each
 * draw.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;

import com.rallerel.base.R;

/**
 * 圈圈
 */
public class CircleProgressBar extends View {
    /**
     * Ring radius in pixels, from the radius attribute or 10 when it is absent. The arc's bounding
     * box is the square of side 2*radius around the view center.
     */
    public float radius;
    public float strokeWidth;
    public int ringColor;
    /**
     * Current progress; a negative value makes onDraw draw nothing at all.
     */
    public int progress;
    public int maxProgress = 100;
    public boolean showArrow;
    /**
     * Only 1 selects the up arrow; any other value falls back to the down arrow.
     */
    public int arrowDirection = 0; // 0 下 1 up
    public Paint paint;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initPaint();
    }

    /**
     * Reads the attributes through the theme and recycles the TypedArray afterwards. With null
     * attrs, every field gets its default value.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CircleProgressbar,
                0, 0);
        radius = a.getDimension(R.styleable.CircleProgressbar_radius, 10);
        strokeWidth = a.getDimension(R.styleable.CircleProgressbar_strokeWidth, 2);
        ringColor = a.getColor(R.styleable.CircleProgressbar_ringColor, Color.GRAY);
        showArrow = a.getBoolean(R.styleable.CircleProgressbar_show_arrow, true);
        arrowDirection = a.getInt(R.styleable.CircleProgressbar_arrow_direction, 0);
        a.recycle();
    }

    /**
     * Color and width are copied from the fields here, so changing ringColor or strokeWidth later
     * does not change the ring until a new Paint is built. ringColor still tints the arrow,
     * because that is read on each draw.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (progress >= 0) {
            RectF oval = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius,
                    getWidth() / 2 + radius, getHeight() / 2 + radius);
            canvas.drawArc(oval, 0f, 0f, false, paint);
            // The float cast avoids integer division. With progress 25 and maxProgress 100, the
            // sweep is 25/100*360 = 90 degrees, running from -90 (12 o'clock) to 0 (3 o'clock).
            canvas.drawArc(oval, -90f, (float) progress / maxProgress * 360, false, paint);
            if (showArrow) {
                Bitmap bitmap;
                if (arrowDirection == 1) {
                    bitmap = createTintedBitmap(getContext(), R.drawable.ic_arrow_up_vector);
                } else {
                    bitmap = createTintedBitmap(getContext(), R.drawable.ic_arrow_down_vector);
                }
                if (null != bitmap) {
                    // bitmap set to center
                    canvas.drawBitmap(bitmap,
                            (getWidth() - bitmap.getWidth()) / 2f,
                            (getHeight() - bitmap.getHeight()) / 2f, null);
                }
            }
        }
    }

    /**
     * Uses postInvalidate, so it may be called off the UI thread; the redraw happens later on the
     * UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Loads the drawable resource, tints it with ringColor and renders it at its intrinsic size
     * into a new ARGB_8888 bitmap. Below API 21 it wraps and mutates the drawable and applies an
     * SRC_ATOP color filter instead of setTint.
     */
    private Bitmap createTintedBitmap(Context context, int drawableRes) {
        // get vector drawable
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // set color filter
        if (Build.VERSION.SDK_INT < 21) {
            drawable = DrawableCompat.wrap(drawable).mutate();
            drawable.setColorFilter(ringColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.setTint(ringColor);
        }
        // create bitmap
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds are set to the full bitmap so the drawable fills it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
