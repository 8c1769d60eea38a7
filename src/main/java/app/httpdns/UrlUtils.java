/*
 * Edits the query string of a URL held as plain text: reading, replacing, appending and removing
 * key=value pairs. The editing entry points first split off everything from the first # with
 * splitFragment, work on the rest, and re-attach the fragment unchanged. Keys are matched as text
 * in the form ?key= or &key=, and a value runs to the next & or the end; nothing is encoded or
 * decoded. replaceParam chooses between withQuery, replaceValueFrom and appendParam depending on
 * whether a query and the key exist, and replaceParams applies it once per map entry.
 */
package app.httpdns;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Map;

public class UrlUtils {

    /**
     * Entries are applied one at a time to the result of the previous one, so later keys see
     * earlier replacements. A null or empty params returns oriUrl as is.
     */
    public static String replaceParams(String oriUrl, @Nullable Map<String, String> params) {
        String replacedUrl = oriUrl;
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                replacedUrl = replaceParam(replacedUrl, entry.getKey(), entry.getValue());
            }
        }
        return replacedUrl;
    }

    /**
     * key and value are joined with no separator, so callers pass a key that already ends in =, as
     * replaceParam does.
     */
    public static String appendParam(@NonNull String url, String key, String value) {
        StringBuilder builder = new StringBuilder(url);
        // No & is added after a trailing ? or &. For example, a? with x= and 1 gives a?x=1, while
        // a?b=2 gives a?b=2&x=1.
        if (!url.endsWith("&") && !url.endsWith("?")) {
            builder.append('&');
        }
        builder.append(key).append(value);
        return builder.toString();
    }

    public static String replaceParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String[] frags = new String[1];
        String mainPart = splitFragment(url, frags);
        // From here key carries its =, so searches match whole names: key y matches &y= but not
        // &yy=.
        key += "=";
        // locate param
        int query = mainPart.indexOf('?');
        if (query < 0) {
            // url has no param
            return withQuery(mainPart, key, value) + frags[0];
        }

        // find param pos
        int keyStart = mainPart.indexOf("&" + key, query);
        // A match after & is preferred, and ?key= is tried only if none is found. Both searches
        // start from the ?.
        if (keyStart != -1) {
        } else if ((keyStart = mainPart.indexOf("?" + key, query)) != -1) {
        }
        // Both ? and & are one character, so the value starts 1 + key.length() past keyStart. For
        // example, with a?x=1&y=2#f, key y and value 9, y= is found after & at 5, the value starts
        // at 8, and the result is a?x=1&y=9#f.
        if (keyStart != -1) {
            // key exists
            int valueStart = keyStart + 1 + key.length(); // 这里要考虑到？和&是2种情况
            return replaceValueFrom(mainPart, value, valueStart) + frags[0];
        } else {
            // key does not exist
            return appendParam(mainPart, key, value) + frags[0];
        }
    }

    @NonNull
    public static String withQuery(String url, String key, String value) {
        return url + "?" + key + value;
    }

    public static String replaceValueFrom(@NonNull String url, String value, int valueStart) {
        // The old value runs from valueStart up to the next & or the end of url; only that span is
        // swapped and the rest is kept.
        int end = url.indexOf('&', valueStart); // Replace until end of url or next &
        end = end == -1 ? url.length() : end;
        StringBuilder sb = new StringBuilder(url);
        return sb.replace(valueStart, end, value).toString();
    }

    @NonNull
    public static String removeParam(@NonNull String url, String key) {
        String[] frags = new String[1];
        String mainPart = splitFragment(url, frags);

        StringBuilder sb = new StringBuilder(mainPart);
        // The ?key= form is looked for first. When it is present, the pair and the & after it are
        // removed, so the next pair moves up behind the ?.
        String value = findParamValue(sb, "?" + key + "=");
        if (value != null) {
            // A ?key=value pair at the end has no following &. For example, a?k=1 becomes a? and
            // then a.
            if (mainPart.endsWith("?" + key + "=" + value)) {
                mainPart = mainPart.replace(key + "=" + value, "");
            } else {
                // Example: a?k=1&b=2 becomes a?b=2.
                mainPart = mainPart.replace(key + "=" + value + "&", ""); // &
            }

            // drop a trailing ?
            if (mainPart.endsWith("?")) {
                mainPart = mainPart.substring(0, mainPart.length() - 1);
            }
        } else {
            // Otherwise the pair is removed together with its leading &. For example, a?b=2&k=1
            // becomes a?b=2.
            String v0 = findParamValue(sb, "&" + key + "=");
            if (v0 != null) {
                mainPart = mainPart.replace("&" + key + "=" + v0, "");
            }
        }
        return mainPart + frags[0];
    }

    @Nullable
    public static String getParamValue(@NonNull String url, String key) {
        // find param pos
        StringBuilder urlBuilder = new StringBuilder(splitFragment(url, null));

        // Passing null for frag drops the fragment instead of keeping it. The ? form is tried
        // before the & form.
        String value = findParamValue(urlBuilder, "?" + key + "=");
        value = value == null ? findParamValue(urlBuilder, "&" + key + "=") : value;

        // The result is null when the key is absent, and an empty string for key= with no value.
        return value;
    }

    @NonNull
    public static String splitFragment(@NonNull String url, @Nullable String[] frag) {
        String mainPart;
        int fragStart;
        // Only the first # splits, so everything after it, including any later ? or &, is treated
        // as fragment.
        if ((fragStart = url.indexOf('#')) >= 0) { // split off the #fragment
            if (frag != null) {
                // frag[0] keeps the # itself, so appending it restores the original text.
                frag[0] = url.substring(fragStart);
            }
            mainPart = url.substring(0, fragStart);
        } else {
            if (frag != null) {
                frag[0] = "";
            }
            mainPart = url;
        }
        return mainPart;
    }

    public static String findParamValue(@NonNull StringBuilder urlBuilder, @NonNull String keyEq) {
        String value = null;
        int valueStart, valueEnd;
        if ((valueStart = urlBuilder.indexOf(keyEq)) != -1) { // contains key
            // valueStart first points at the key text and is moved past it to the first value
            // character.
            valueStart += keyEq.length();
            valueEnd = urlBuilder.indexOf("&", valueStart);
            if (valueEnd == -1) {
                valueEnd = urlBuilder.length();
            }
            value = urlBuilder.substring(valueStart, valueEnd);
        }
        return value;
    }
}
