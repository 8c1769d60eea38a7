package com.ixneren.reader.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Styles the first occurrence of a key inside a text: a colour (a colour resource), a size (in dp)
 * or a typeface style (Typeface.BOLD ...). A key that is absent or empty leaves the text as it is.
 */
public class FillContentUtil {

    public enum RichType {
        FG_COLOR, FONTSIZE, Typeface
    }

    public static SpannableString applyRichText(Context context, SpannableString text, String key, RichType type,
                                                int value) {
        if (text == null || key == null || key.isEmpty()) {
            return text;
        }
        int start = text.toString().indexOf(key);
        if (start < 0) {
            return text;
        }
        Object span;
        switch (type) {
            case FG_COLOR:
                span = new ForegroundColorSpan(ContextCompat.getColor(context, value));
                break;
            case FONTSIZE:
                span = new AbsoluteSizeSpan(value, true);
                break;
            default:
                span = new StyleSpan(value);
                break;
        }
        text.setSpan(span, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static SpannableString createRichText(Context context, String text, String key, RichType type, int value) {
        return applyRichText(context, new SpannableString(text == null ? "" : text), key, type, value);
    }

    public static SpannableString createSpan(Context context, String text, String key, RichType type, int value) {
        return createRichText(context, text, key, type, value);
    }

    public static SpannableString buildRichText(Context context, String text, String key, RichType type, int value) {
        return createRichText(context, text, key, type, value);
    }

    public static SpannableString highlight(Context context, String text, String key, RichType type, int value) {
        return createRichText(context, text, key, type, value);
    }

    public static SpannableString addSpan(Context context, SpannableString text, String key, RichType type, int value) {
        return applyRichText(context, text, key, type, value);
    }

    public static SpannableString fillRichText(Context context, SpannableString text, String key, RichType type,
                                               int value) {
        return applyRichText(context, text, key, type, value);
    }

    public static SpannableString highlightSpannable(Context context, SpannableString text, String key, RichType type,
                                                     int value) {
        return applyRichText(context, text, key, type, value);
    }

    public static SpannableString setRichText(Context context, SpannableString text, String key, RichType type,
                                              int value) {
        return applyRichText(context, text, key, type, value);
    }

    /** Puts the drawable at the start of the text field. */
    public static void setLeftIcon(TextView view, int drawableRes) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
