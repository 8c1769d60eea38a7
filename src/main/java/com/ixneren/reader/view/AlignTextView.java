/*
 * Draws plain String text itself so that each wrapped line except the last is stretched to the
 * view's width, with the extra space spread evenly between characters. onDraw walks the lines of
 * the TextView's layout and passes each one to drawJustifiedLine. That method measures the
 * leftover width and places the characters one by one. Because drawing uses getPaint() directly,
 * setTextColor also copies the color into the paint.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import com.ixneren.reader.R;

public class AlignTextView extends AppCompatTextView {

    public boolean justified;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Index 0 is the first attribute of the AlignTextView styleable, and it defaults to false.
        justified = typedArray.getBoolean(0, false);
        typedArray.recycle();
        // Re-applying the current color through the overridden setTextColor copies the color from
        // XML into the paint that onDraw uses.
        setTextColor(getCurrentTextColor());
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence textSequence = getText();
        // Spanned or other non-String text keeps the normal TextView drawing. The per-character
        // drawing below uses only the paint and would not apply spans.
        if (!(textSequence instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String text = (String)textSequence;
        Layout textLayout = getLayout();
        int lineCount = textLayout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int offsetY = textLayout.getLineBaseline(i) + getPaddingTop();
            int lineStartIndex = textLayout.getLineStart(i);
            int lineEndIndex = textLayout.getLineEnd(i);
            // justified only matters for single-line text, where it stretches that one line too.
            // With more lines, every line but the last is stretched whether or not justified is
            // set.
            if (justified && textLayout.getLineCount() == 1) {
                String content = text.substring(lineStartIndex, lineEndIndex);
                float lineWidth = StaticLayout.getDesiredWidth(text, lineStartIndex,
                        lineEndIndex, getPaint());
                drawJustifiedLine(canvas, content, offsetY, lineWidth);
            } else {
                // The last line is drawn unstretched, from its start to the end of the text, and
                // drawing ends here.
                if (i == (textLayout.getLineCount() - 1)) {
                    String content = text.substring(lineStartIndex);
                    canvas.drawText(content, getPaddingLeft(), offsetY, getPaint());
                    return;
                }
                String content = text.substring(lineStartIndex, lineEndIndex);
                float lineWidth = StaticLayout.getDesiredWidth(text, lineStartIndex,
                        lineEndIndex, getPaint());
                drawJustifiedLine(canvas, content, offsetY, lineWidth);
            }
        }
    }

    private void drawJustifiedLine(@NonNull Canvas canvas, String line, float offsetY,
                                   float lineWidth) {
        if (line.length() < 1) {
            return;
        }
        float offsetX = getPaddingLeft();
        char indicator = line.charAt(line.length() - 1);
        boolean isLineEndWithNewLine = (indicator == '\n');
        boolean justifyOneSigleChar = ((line.length() - 1) == 0);
        // A line that ends in a newline, meaning a paragraph end, is drawn as is. So is a single
        // character, which has no gaps to spread space into.
        if (isLineEndWithNewLine || justifyOneSigleChar) {
            canvas.drawText(line, offsetX, offsetY, getPaint());
            return;
        }

        // The leftover width is divided over the gaps between characters. For example, a measured
        // width of 300, padding of 10 on each side, a line width of 250 and 4 characters give 30
        // px over 3 gaps, so 10 px each.
        float residualPadding = getMeasuredWidth() - lineWidth - getPaddingLeft()
                - getPaddingRight();
        int intervalCount = line.length() - 1;
        float intervalWidth = residualPadding / intervalCount;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            String curWord = String.valueOf(c);
            // Each character advances by its own measured width plus the gap, so the last
            // character ends near the right padding.
            float curWordWidth = StaticLayout.getDesiredWidth(curWord, getPaint());
            canvas.drawText(curWord, offsetX, offsetY, getPaint());
            offsetX += curWordWidth + intervalWidth;
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        getPaint().setColor(color);
    }
}
