/*
 * Draws the TextView's text itself without calling the default drawing. Single-line text is
 * centred, and in multi-line text each line except the last is stretched to the measured width by
 * equal gaps between characters, unless it ends in a newline. onDraw walks the Layout's lines and
 * advances the shared baseline field. It hands stretchable lines to drawJustifiedLine, which reads
 * baseline and measuredWidth as set by onDraw, so it is only valid during onDraw.
 */
package com.rallerel.imgo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class BeautifyTextView extends AppCompatTextView {

    /**
     * When a line's first two characters match these, they are drawn at natural width instead of
     * being stretched.
     */
    public static final String INDENT = "  "; //多个空格表示首行缩进

    public int baseline;
    public int measuredWidth;

    public BeautifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 将一行文字拉伸到控件宽度绘制
     */
    private void drawJustifiedLine(Canvas canvas, int lineStartIndex,
                                   String line, float desiredWidth) {
        float x = 0;
        if (hasIndent(lineStartIndex, line)) {
            canvas.drawText(INDENT, x, baseline, getPaint());
            float indentWidth = StaticLayout.getDesiredWidth(INDENT,
                    getPaint());
            x += indentWidth;
            line = line.substring(INDENT.length() + 1);
        }

        // Spreads the free width across the gaps between characters. For example, measuredWidth
        // 300, desiredWidth 270 and 11 characters give 30 / 10 = 3 pixels after each character.
        float extraBlank = (measuredWidth - desiredWidth)
                / (line.length() - 1);

        int index = 0;

        //如果行首是两个全角空格, 则绘制指定宽度
        if (line.length() > 2 && line.charAt(0) == '\u3000' &&
                line.charAt(1) == '\u3000') {
            String as = line.substring(0, 2);
            float charWidth = StaticLayout.getDesiredWidth(as, getPaint());
            canvas.drawText(as, x, baseline, getPaint());
            x += charWidth;
            index = 2;
        }

        for (int i = index; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float charWidth = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, baseline, getPaint());
            x += (charWidth + extraBlank);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();
        String text = getText().toString();
        // The first baseline starts one text size below the top; padding is not added.
        baseline = 0;
        baseline += getTextSize();
        Layout layout = getLayout();
        if (layout == null) return;
        // 计算每一行的高度
        Paint.FontMetrics fontm = paint.getFontMetrics();
        int fontHeight = (int) Math.ceil(fontm.descent - fontm.ascent);
        // Line height follows the layout's spacing. For example, ascent -30 and descent 8 give 38,
        // and multiplier 1.2 with add 4 give 49.6, truncated to 49.
        int lineHeight = (int) ((fontHeight * layout.getSpacingMultiplier()) + layout.getSpacingAdd());

        // A single line is centred using the summed per-character widths from measureText, without
        // justification.
        if (layout.getLineCount() == 1) {
            final float measureText = measureText(paint, text);
            final float realX = (measuredWidth - measureText) / 2.f;
            canvas.drawText(text, realX, baseline, paint);
            return;
        }

        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float width = StaticLayout.getDesiredWidth(text, lineStart,
                    lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            // The last line is always drawn left-aligned at natural width.
            if (i == layout.getLineCount() - 1) {
                canvas.drawText(line, 0, baseline, paint);
            } else if (isJustifiable(line)) {
                drawJustifiedLine(canvas, lineStart, line, width);
            } else {
                canvas.drawText(line, 0, baseline, paint);
            }
            baseline += lineHeight;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 首行是否有缩进
     */
    private boolean hasIndent(int index, String line) {
        return line.length() > INDENT.length() + 1
                && line.charAt(0) == INDENT.charAt(0)
                && line.charAt(1) == INDENT.charAt(1);
    }

    /**
     * False for null, empty, or a line ending in a newline, so paragraph ends are not stretched.
     */
    private boolean isJustifiable(String line) {
        return line == null
                || (line.length() == 0 || line
                .charAt(line.length() - 1) == '\n') ? false : true;
    }

    /**
     * Sums the paint's per-character widths; returns 0 for null or empty text.
     */
    private float measureText(Paint paint, String str) {
        float width = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int i = 0; i < len; i++) {
                width += widths[i];
            }
        }
        return width;
    }
}
