/*
 * Makes ClickableSpans in the text react to taps while the view never keeps focus. A touch
 * listener installed by every constructor hit-tests DOWN and UP against the spans, and fires the
 * first span's onClick on UP. When the listener declines an event and a movement method is set,
 * onTouchEvent runs that method itself with it detached, then lets the plain TextView handling
 * run. hasFocusable and the setFocusable(false) after each event keep the view non-focusable.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * <b>TextView的设置有修改</b>
 * <p>
 * <p> spannableString.setSpan(new ClickableSpan(){}, start, end, ...);
 */
public class TextViewFixTouchConsume extends AppCompatTextView {

    public boolean touchConsumed;

    public boolean enabled = true;

    public TextViewFixTouchConsume(Context context) {
        super(context);
        setupTouchListener();
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener();
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchListener();
    }

    @Override
    public boolean hasFocusable() {
        // Always false, so parent views treat this view as holding nothing focusable.
        return false;
    }

    private void setupTouchListener() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                TextView widget = (TextView) v;
                CharSequence text = widget.getText();
                boolean canClick = false;
                // Wraps the text as a Spannable so getSpans can be queried whatever type getText
                // returns.
                Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);

                int action = ev.getAction();

                if (action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_DOWN) {
                    // Maps the touch into layout space by removing padding and adding scroll, e.g.
                    // x 120 with left padding 20 and scrollX 0 gives 100.
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();

                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // Zero-length range returns the spans covering that offset; only the first one
                    // is ever clicked.
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                    if (link.length != 0) {
                        canClick = true;
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                    }
                }
                // True on a DOWN over a span consumes it here, so onTouchEvent never sees it and
                // the matching UP comes back to this listener.
                return canClick;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getMovementMethod() == null) {
            return super.onTouchEvent(event);
        } else {
            MovementMethod method = getMovementMethod();
            // Detached so super.onTouchEvent cannot run the movement method a second time for the
            // same event.
            setMovementMethod(null);
            // getText must be Spannable here, otherwise this cast throws.
            boolean consumed = method.onTouchEvent(this, (Spannable) getText(), event);
            // A consumed DOWN is replayed to the method as UP, then reset to DOWN so the
            // superclass still sees the real action.
            if (consumed && event.getAction() == MotionEvent.ACTION_DOWN) {
                event.setAction(MotionEvent.ACTION_UP);
                consumed = method.onTouchEvent(this, (Spannable) getText(), event);
                event.setAction(MotionEvent.ACTION_DOWN);
            }
            boolean result = super.onTouchEvent(event);
            setMovementMethod(method);

            // Re-applied after each event so the superclass cannot leave the view focusable.
            setFocusable(false);
            return consumed || result;
        }
    }
}
