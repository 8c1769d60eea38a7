package com.brinoria.xrichtext.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of a keyword in a text (search results, amounts in records); a unit may
 * follow the text.
 */
public final class HighlightUtil {

    public static final int HIGHLIGHT_COLOR = 0xFFFF4500;

    private HighlightUtil() {
    }

    public static CharSequence highlight(String text, String keyword) {
        return highlight(text, keyword, null, true);
    }

    public static CharSequence highlight(String text, String keyword, boolean needHighlight) {
        return highlight(text, keyword, null, needHighlight);
    }

    public static CharSequence highlightWithUnit(String text, String keyword, String unit, boolean needHighlight) {
        return highlight(text, keyword, unit, needHighlight);
    }

    /** @return the text, its keyword coloured when needHighlight, then the unit; "" for no text */
    public static CharSequence highlight(String text, String keyword, String unit, boolean needHighlight) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (needHighlight && text != null && !TextUtils.isEmpty(keyword)) {
            for (int start = text.indexOf(keyword); start >= 0; start = text.indexOf(keyword, start + keyword.length())) {
                builder.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(unit)) {
            builder.append(unit);
        }
        return builder;
    }
}
