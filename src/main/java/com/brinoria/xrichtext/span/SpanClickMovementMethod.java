/*
 * TextView movement method that sends taps to the ClickableSpan or ClickableImageSpan under the
 * finger. onTouchEvent turns the touch point into a character offset in the layout and looks up
 * both span types at that offset. On press it selects the span's range, and on release it calls
 * the span's onClick. Text spans are checked first, so they win over image spans at the same
 * offset. getInstance hands out one shared instance.
 */
package com.brinoria.xrichtext.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanClickMovementMethod extends LinkMovementMethod {


    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SpanClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanClickMovementMethod();
        }
        return instance;
    }

    public static SpanClickMovementMethod instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        // Only press and release are handled; other actions, such as moves, fall through to return
        // false and leave the selection unchanged.
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll. For example, a touch at x=50 with 16px total left padding and scrollX 0
            // gives 34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Both lookups use the zero-width range off..off, so they match spans that cover or
            // touch that offset.
            ClickableSpan[] clickSpans = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpan[] imageSpans = buffer.getSpans(off, off, ClickableImageSpan.class);
            if (clickSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    clickSpans[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(clickSpans[0]),
                            buffer.getSpanEnd(clickSpans[0]));
                }
                // Returning true consumes the event once a span was found.
                return true;
            } else if (imageSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    imageSpans[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(imageSpans[0]),
                            buffer.getSpanEnd(imageSpans[0]));
                }
                return true;
            } else {
                // A tap away from any span clears the selection, and the method then returns
                // false.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }


}
