package app.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixneren.reader.model.CommonConfigData;

/** Text helpers of the reader's screens: empty checks, counts, prices, names cut to length. */
public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    /** The text with paragraph indentation (half- and full-width spaces) and line breaks dropped at both ends. */
    public static String clean(String text) {
        return text == null ? "" : text.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
    }

    public static String formatContent(String text) {
        return clean(text);
    }

    /** At most max characters, with "…" in place of the rest. */
    public static String ellipsize(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) + "…" : text;
    }

    public static String truncate(String text, int max) {
        return ellipsize(text, max);
    }

    /** The first character that is neither a letter, a digit nor a space; "·" when there is none. */
    public static String extractSeparator(String text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (!Character.isLetterOrDigit(c) && !Character.isWhitespace(c)) {
                    return String.valueOf(c);
                }
            }
        }
        return "·";
    }

    public static String formatCount(long count) {
        return NumberFormatter.formatCount(count);
    }

    public static String formatWordCount(long count) {
        return NumberFormatter.formatCount(count);
    }

    public static String formatNumber(long count) {
        return NumberFormatter.formatCount(count);
    }

    public static String formatPraiseCount(long count) {
        return NumberFormatter.formatCount(count);
    }

    /** A price in book coins, the unit as its last character. */
    public static String formatPrice(long price) {
        return price + "币";
    }

    /** The former price, struck through on the TextView that shows it. */
    public static String formatOldPrice(long price, TextView view) {
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return formatPrice(price);
    }

    /** Shows the non-empty parts, joined by " · ". */
    public static void formatBookInfo(TextView view, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" · ");
            }
            sb.append(part);
        }
        view.setText(sb.toString());
    }

    /**
     * The common config the home screen keeps (MainActivity.sCommonConfigData), or null before it
     * has arrived. Read by name, as this helper sits below the screens.
     */
    public static CommonConfigData getCommonConfigData() {
        try {
            Object config = Class.forName("com.ixneren.reader.ui.activity.MainActivity")
                    .getField("sCommonConfigData").get(null);
            return (CommonConfigData) config;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Whether the common config carries a continuous-sign-in reward rule; the config this app
     * reads has none.
     */
    public static boolean hasContinuousSignConfig() {
        return false;
    }
}
