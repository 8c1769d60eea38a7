/*
 * Draws a text label inside a filled rounded rectangle in place of the characters the span covers.
 * The constructor prepares both paints and fixes the span width once. getSize reports that width
 * to the text layout. draw derives the box height from the tag font and centres the box vertically
 * on the surrounding line's glyph height. The characters passed to draw are ignored; the label is
 * always the constructor's text.
 */
package app.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 标签样式
 */
public class RoundedTagSpan extends ReplacementSpan {
    public int textHeight;
    public int spanWidth;
    public int backgroundColor;
    public String text;
    public int cornerRadius;

    public Context context;
    public Paint backgroundPaint;
    public TextPaint textPaint;

    public RoundedTagSpan(Context context, @ColorInt int backgroundColor, @ColorInt int textColor, @NonNull String text, int textSize, int textStyle, int cornerRadius) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.text = text;
        this.cornerRadius = cornerRadius;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(this.backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.create("sans-serif", textStyle));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The width is the measured label plus 6 dp of padding from ScreenUtil.dpToPx. Because the
        // text is drawn centred, the padding splits evenly on each side.
        spanWidth = (int) textPaint.measureText(text) + ScreenUtil.dpToPx(this.context, 6.0f);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span adds width but does not change the line's height.
        return spanWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetrics tagFm = textPaint.getFontMetrics();
        float textPaintHeight = tagFm.bottom - tagFm.top;
        // Box height is the tag font's top-to-bottom extent plus 3 dp. It is recomputed on every
        // draw and stored in textHeight.
        this.textHeight = (int)textPaintHeight + ScreenUtil.dpToPx(this.context, 3.0f);

        Paint.FontMetrics normalFm = paint.getFontMetrics();
        float paintHeight = normalFm.descent - normalFm.ascent;
        // Despite its name, centerY is the box's top edge, chosen to centre the box within the
        // line's ascent-to-descent range. Example: y=100, ascent −30, descent 10, textHeight 30
        // gives 100 + (40−30)/2 − 30 = 75, so the box spans 75 to 105 inside the 70 to 110 glyph
        // range.
        float centerY = y + (paintHeight - this.textHeight) / 2 + normalFm.ascent;

        RectF rect = new RectF(x, centerY, x + spanWidth, this.textHeight + centerY);
        canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, backgroundPaint);
        // Centre-aligned text is placed at the box's horizontal middle. The baseline is offset by
        // the leftover vertical space halved, minus the font's negative top, so the glyph box sits
        // centred in the rectangle.
        canvas.drawText(this.text, x + spanWidth/2, centerY + (this.textHeight - textPaintHeight)/2 - tagFm.top, textPaint);
    }

}
