/*
 * Static helpers for text: emptiness checks, number parsing that falls back to zero, joining with
 * fixed separators, masking, full-width and half-width conversion, HTML tag wrapping and
 * unescaping, and Paint-based measuring and ellipsizing. The class holds no mutable state, only
 * separator and scheme constants. Several helpers build on each other: many use isEmpty for their
 * guard, ellipsize measures through measureTextWidth, and wrapUnderline delegates to wrapTag.
 */
package app.util2;

import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * strings util class
 */

public class StringUtils {

    /**
     * Any attempt to instantiate throws, so the class is used only through its static members.
     */
    public StringUtils() {
        throw new AssertionError();
    }

    /**
     * Separator placed between middle elements by joinSegments and joinArrow.
     */
    public static final String COMMA = ",";
    public static final String ARROW = "->";
    /**
     * Separator placed after the first element by joinSegments when there are at least two
     * elements.
     */
    public static final String PIPE = "|";
    public static final String APP_SCHEME = "appscheme://";
    public static final String ALT_APP_SCHEME = "altscheme://";

    /**
     * @param text
     * @return true if text is null or "" else false
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * @param text
     * @return true if text is null or "" or blank(空格)
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }


    public static String capitalize(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char firstCharacter = str.charAt(0);
        if (Character.isLetter(firstCharacter) && !Character.isUpperCase(firstCharacter)) {
            return new StringBuilder(str.length()).append(Character.toUpperCase(firstCharacter)).append(str.substring(1)).toString();
        }
        return str;
    }

    /**
     * Percent-encodes only when the default-charset byte count differs from the char count, which
     * happens when some char takes more than one byte. "abc" is returned as is, and "é" becomes
     * "%C3%A9" under UTF-8. If UTF-8 is reported as unsupported, defaultValue is returned instead.
     */
    public static String urlEncodeOr(String keyword, String defaultValue) {
        String operateStr = keyword;
        if (!isEmpty(keyword) && keyword.getBytes().length != keyword.length()) {
            try {
                operateStr = URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                operateStr = defaultValue;
            }
        }
        return operateStr;
    }

    /**
     * Same test as urlEncodeOr, but on an encoding failure the keyword is returned unchanged.
     */
    public static String urlEncodeIfNeeded(String keyword) {
        String operatedStr = keyword;
        if (!isEmpty(keyword) && keyword.getBytes().length != keyword.length()) {
            try {
                operatedStr = URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return operatedStr;
    }

    /**
     * The prefix test is case-sensitive and the literals match APP_SCHEME and ALT_APP_SCHEME. A
     * null url gives false.
     */
    public static boolean isAppScheme(String url) {
        if (url == null) {
            return false;
        }
        return url.startsWith("appscheme://") || url.startsWith("altscheme://");
    }

    /**
     * An empty or null url gives false. Any other string is "not web" unless it starts with one of
     * the listed prefixes.
     */
    public static boolean isNotWebUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://") &&
                !url.startsWith("file:///") && !url.startsWith("javascript:") && !url.startsWith("yy:");
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || "".equals(string);
    }

    /**
     * parse to int
     */
    public static int parseInt(String source) {
        // A null, blank or malformed input such as "12a" prints a stack trace and yields 0. A real
        // "0" therefore cannot be told apart from a failure.
        int result = 0;
        try {
            result = Integer.valueOf(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /***
     * parse to Float
     */
    public static float parseFloat(String source) {
        // Same fallback as parseInt: any parse failure returns 0f.
        float result = 0;
        try {
            result = Float.valueOf(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param keyword
     * @return lastSegment(keyword) if keyword can split, else keyword
     */
    @NonNull
    public static String getLastSegment(@NonNull String keyword) {
        // eg. keyword : aaa.bbb.ccc return : ccc
        // keyword : bbb return : bbb
        String[] keywords = keyword.split("\\.");
        // If the string has only dots, such as "...", split returns an empty array and the whole
        // keyword is returned. Trailing dots are dropped by split, so "a.b." gives "b".
        String tmp = keyword;
        if (keywords.length > 0) {
            tmp = keywords[keywords.length - 1];
        }
        return tmp;
    }

    /**
     * ("a","b","c") gives "a|b,c", ("a","b") gives "a|b", and ("a") gives "a". A null array gives
     * "". A null element is appended as "null" by StringBuilder.
     */
    public static String joinSegments(String... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            int length = args.length;
            if (length == 0) {
                return sb.toString();
            }
            for (int i = 0; i < length; i++) {
                if (i == 0 && args.length >= 2) {
                    sb.append(args[i]);
                    sb.append(PIPE);
                } else if (i == length - 1) {
                    sb.append(args[i]);
                } else {
                    sb.append(args[i]);
                    sb.append(COMMA);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Same layout as joinSegments with "->" after the first element, so ("a","b","c") gives
     * "a->b,c".
     */
    public static String joinArrow(String... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            int length = args.length;
            if (length == 0) {
                return sb.toString();
            }
            for (int i = 0; i < length; i++) {
                if (i == 0 && args.length >= 2) {
                    sb.append(args[i]);
                    sb.append(ARROW);
                } else if (i == length - 1) {
                    sb.append(args[i]);
                } else {
                    sb.append(args[i]);
                    sb.append(COMMA);
                }
            }
        }
        return sb.toString();
    }

    /**
     * A null object maps to "" rather than "null".
     */
    public static String objectToString(Object obj) {
        if (obj == null) {
            return "";
        } else if (obj instanceof String) {
            return (String) obj;
        } else {
            return obj.toString();
        }
    }

    /**
     * HTML 文本转为 Spanned, null 时返回空文本
     */
    public static Spanned fromHtml(@Nullable String html) {
        return html != null ? Html.fromHtml(html) : new SpannableStringBuilder("");
    }

    /**
     * 隐藏邮箱 @ 之前的部分, 最多保留前两位
     */
    @Nullable
    public static String maskEmail(@Nullable String email) {
        // With no '@', or with '@' as the first char, there is nothing to keep, so null is
        // returned.
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        int atIndex = email.indexOf("@");
        if (atIndex <= 0) {
            return null;
        }
        return email.substring(0, Math.min(atIndex, 2)) + "****" + email.substring(atIndex);
    }

    /**
     * 用 * 隐藏文本中间部分
     */
    @NonNull
    public static String maskMiddle(@Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return "*";
        }
        int length = text.length();
        // Texts shorter than 3 chars give keepLen 0 and are fully replaced by a single "*".
        int keepLen = length / 3;
        if (keepLen <= 0) {
            return "*";
        }
        // The masked run is one char longer than the kept head, and the tail starts right after
        // it, so the output keeps the input length for any length of 3 or more. "abcdefg" gives
        // keep 2, mask 3, tail from 5: "ab***fg". "abc" gives "a**".
        int maskLen = keepLen + 1;
        int tailStart = Math.min(keepLen + maskLen, length);
        StringBuilder builder = new StringBuilder();
        builder.append(text.substring(0, keepLen));
        for (int i = 0; i < maskLen; i++) {
            builder.append('*');
        }
        return builder.append(text.substring(tailStart)).toString();
    }

    @NonNull
    public static String defaultEmpty(String text) {
        // Null and "" both map to "", and any other text comes back with the same content.
        return TextUtils.isEmpty(text) ? "" : "" + text;
    }

    /**
     * Display null value of String
     *
     * @return
     */
    @NonNull
    public static String nullToEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    public static boolean isApkUrl(@NonNull String url) {
        int index = url.lastIndexOf("/");
        if (index != -1) {
            String name = url.substring(index);
            return !isEmpty(name) && name.contains(".apk");
        }
        return false;
    }

    public static String toHalfWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic (full-width) space and maps to the ASCII space 32.
            if (c[i] == 12288) { // 全角空格
                c[i] = (char) 32;
                continue;
            }

            // The full-width forms 65281..65374 map to ASCII 33..126 by subtracting 65248. For
            // example, full-width 'Ａ' (65313) becomes 'A' (65). Other chars are kept.
            if (c[i] > 65280 && c[i] < 65375) { // 其他全角字符
                c[i] = (char) (c[i] - 65248);
                continue;
            }
            c[i] = c[i];
        }

        return new String(c);
    }

    public static String toFullWidth(String input) {
        if (isEmpty(input)) {
            return input;
        }
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Inverse of toHalfWidth: space becomes 12288 and printable ASCII 33..126 moves up by
            // 65248, so converting to half width afterwards restores the ASCII text.
            if (c[i] == 32) { // 半角空格
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127 && c[i] > 32) {
                // 除空格外字符
                c[i] = (char) (c[i] + 65248);
                continue;
            }
            c[i] = c[i];
        }
        return new String(c);
    }

    public static String getUrlHost(String url) {
        if (isEmpty(url)) {
            return "";
        }
        try {
            // A malformed url throws MalformedURLException, which is an IOException, so it lands
            // in the catch and gives "".
            URL u = new URL(url);
            return u.getHost();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String extractAnchorText(String input) {
        if (isEmpty(input)) {
            return "";
        }
        // matches() must cover the whole input, and '.' does not cross line breaks, so input
        // containing a newline is returned unchanged. With several anchors, the greedy leading
        // ".*" makes the group capture the last one: "<a>A</a> <a>B</a>" gives "B".
        String pattern = ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*";
        Pattern pat = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher mat = pat.matcher(input);
        if (mat.matches()) {
            return mat.group(1);
        }
        return input;
    }

    public static String unescapeHtml(String bank_xml) {
        //将具有转化意义的符号还原
        if (!isEmpty(bank_xml)) {
            // &amp; is replaced after &lt; and &gt;, so "&amp;lt;" becomes "&lt;" and not "<".
            bank_xml = bank_xml.replaceAll("&lt;", "<");
            bank_xml = bank_xml.replaceAll("&gt;", ">");
            bank_xml = bank_xml.replaceAll("&amp;", "&");
            // The patterns contain no regex metacharacters, so replaceAll acts as a literal
            // replace here. "&lt;b&gt;" gives "<b>".
            bank_xml = bank_xml.replaceAll("&quot;", "\"");
        }

        return bank_xml;
    }

    public static float measureTextWidth(@Nullable Paint paint, @Nullable String str) {
        // A null paint or empty text yields width 0 without measuring.
        return (paint == null || TextUtils.isEmpty(str)) ? 0 : paint.measureText(str);
    }

    /**
     * 获取一行文字的高度
     */
    public static float getLineHeight(@Nullable Paint paint) {
        if (paint == null) {
            return 0f;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Font ascent is negative, so subtracting it adds its size: ascent -30, descent 8 and
        // leading 2 give 40.
        return fm.descent - fm.ascent + fm.leading;
    }

    /**
     * 获取 装饰文字
     */
    @Nullable
    public static String wrapFontColor(@Nullable String color, @Nullable String content) {
        // Returns null when either part is empty, so callers must handle null before passing the
        // result on. Otherwise the result is a string like <font color="#FF0000">hi</font>.
        if (TextUtils.isEmpty(color) || TextUtils.isEmpty(content)) {
            return null;
        }
        return "<font color=\"" + color + "\">" + content + "</font>";
    }


    /**
     * 获取带下划线的文字
     *
     * @param content
     * @return
     */
    @Nullable
    public static String wrapUnderline(@Nullable String content) {
        return wrapTag("u", content);
    }

    @Nullable
    public static String wrapTag(@Nullable String tag, @Nullable String content) {
        // Same null rule as wrapFontColor. ("u","hi") gives "<u>hi</u>".
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(content)) {
            return null;
        }
        return "<" + tag + ">" + content + "</" + tag + ">";
    }

    /**
     * 将超出限宽的文字替换为省略号
     *
     * @param str      目标文本
     * @param maxWidth 文本最大可用区域宽度
     * @return 调整长度后的文本
     */
    @Nullable
    public static String ellipsize(@Nullable Paint paint, @Nullable String str, float maxWidth) {
        // Invalid input yields null rather than the original text.
        if (paint == null || TextUtils.isEmpty(str) || Float.compare(maxWidth, 0f) <= 0) {
            return null;
        }
        float strLength = measureTextWidth(paint, str);
        // Text that already fits is returned unchanged. Text exactly as wide as maxWidth also
        // fits.
        if (Float.compare(strLength, maxWidth) <= 0) {
            return str;
        }
        String tempStr = "...";
        // 计算省略号占用的实际长度
        float similarLen = measureTextWidth(paint, tempStr);
        // If even "..." does not fit, the bare ellipsis is returned regardless of the text.
        if (Float.compare(similarLen, maxWidth) >= 0) {
            return tempStr;
        }
        // 计算省略号之前的文本可用的长度
        float validLen = maxWidth - similarLen;
        if (Float.compare(validLen, 0f) <= 0) {
            return tempStr;
        }
        tempStr = null;
        // 截断文本后面的字符直到满足 计算省略号之前的文本可用的长度
        final int strLen = str.length();
        // Walks prefixes from longest to shortest and keeps the first whose width fits before the
        // ellipsis, so each step costs one measurement. With maxWidth 50 and "..." measuring 10,
        // the prefix must measure 40 or less. If no prefix fits, only "..." is returned.
        for (int index = strLen; index > 0; --index) {
            String subStr = str.substring(0, index);
            float subStrLen = measureTextWidth(paint, subStr);
            if (Float.compare(subStrLen, validLen) <= 0) {
                tempStr = subStr;
                break;
            }
        }
        return TextUtils.isEmpty(tempStr) ? "..." : tempStr + "...";
    }

    /**
     * 字符串截取
     */
    public static String substringBetween(String path, String pre, String last) {
        String ret = null;
        try {
            // Only the first occurrence of pre is used, and the end marker is searched from just
            // after it. ("a=1&b=2","a=","&") gives "1".
            if (path.indexOf(pre) < 0) {
                return null;
            }
            String aim = path.indexOf(pre) + pre.length() + "";
            // A missing end marker makes indexOf return -1, so substring throws. A null argument
            // also throws. Both are caught, and the method returns null.
            ret = path.substring(Integer.parseInt(aim), path.indexOf(last, Integer.parseInt(aim)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取文本长度
     *
     * @params str text 文本
     * @params isUSE true : 按 trim 后的结果计算 false :按原字符串计算
     */
    public static int lengthOf(@Nullable CharSequence str, boolean isUSE) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // With trimming on, "  ab " counts 2. Without it, the same text counts 5.
        char[] chars = (isUSE ? str.toString().trim() : str).toString().toCharArray();
        return chars.length;
    }

    /**
     * 文本格式化
     *
     * @param typeName 类型, 当 typeName 有效时, 追加
     * @param function 被执行方法名称
     * @param params   执行参数
     * @return 格式化文本
     */
    public static String formatCall(String typeName, String function, String... params) {

        // Returns the fixed marker "[ERROR]" when there is no function name to format.
        if (TextUtils.isEmpty(function)) {
            return "[ERROR]";
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(typeName)) {
            builder.append(typeName).append(" ===> ");
        }
        builder.append(function);
        builder.append("(");
        // ("Player","play","1","2") gives "Player ===> play(1, 2)". No params gives "play()". A
        // null param is written as "null".
        if (params != null && params.length > 0) {
            for (int i = 0, len = params.length; i < len - 1; i++) {
                builder.append(params[i]).append(", ");
            }
            builder.append(params[params.length - 1]);
        }
        builder.append(")");
        return builder.toString();
    }

    @NonNull
    public static String charSequenceToString(@Nullable CharSequence str) {
        if (str != null) {
            return str.toString();
        }
        return "";
    }

    /**
     * 实现字节数组向十六进制的转换
     */
    public static String bytesToHex(byte[] b) {
        String hs = "";
        String stmp;
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF drops sign extension, so byte -1 becomes "ff" instead of
            // "ffffffff". A single-digit result is zero-padded, so {0x0A, -1} gives "0AFF". An
            // empty array gives "".
            stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (stmp.length() == 1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;

        }
        return hs.toUpperCase();
    }

    @ColorInt
    public static int getColorOrDefault(@Nullable String colorStr, @ColorInt int defaultColor) {
        // Only delegates to ColorParser; the parsing and fallback rules live there.
        return ColorParser.parseColorOrDefault(colorStr, defaultColor);
    }
}
