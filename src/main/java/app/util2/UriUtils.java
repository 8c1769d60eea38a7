/*
 * Edits URL query strings as plain text and reads parts of URLs. Before editing, the text from the
 * first '#' is cut off with splitFragment and appended again afterwards, so parameters are only
 * looked for before the fragment. A parameter is found by searching for "?name=" or "&name=", and
 * its value runs to the next '&' or the end. appendParams calls replaceQueryParam for each entry,
 * which then builds a new query, appends to one, or overwrites a value through replaceFrom. Values
 * are inserted and returned without any percent-encoding or decoding. The remaining helpers use
 * Uri or URL to get the host, scheme, file extension or last path segment, and convert local paths
 * to file URLs.
 */
package app.util2;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.net.URL;
import java.util.Locale;
import java.util.Map;

public class UriUtils {
    /**
     * Scheme assumed by getUriScheme when a string has none.
     */
    public static final String FILE_SCHEME = "file";

    /**
     * 动态添加query 参数
     *
     * @param url
     * @param params
     * @return append后的url
     */
    public static String appendParams(String url, @Nullable Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url = replaceQueryParam(url, entry.getKey(), entry.getValue());
            }
        }
        return url;
    }

    /**
     * 去掉uri指定参数名的参数
     *
     * @param uri
     * @param name
     * @return uri
     */
    @NonNull
    public static String removeQueryParam(@NonNull String uri, String name) {
        // 英文#H5路由
        String[] pathSuffix = new String[1];
        uri = splitFragment(uri, pathSuffix);
        StringBuilder builder = new StringBuilder(uri);

        // Only the first occurrence is removed. "h?a=1&b=2" without a gives "h?b=2", and without b
        // gives "h?a=1".
        String value = valueAfter(builder, "?" + name + "=");
        if (null != value) {
            if (uri.endsWith("?" + name + "=" + value)) {
                uri = uri.replace(name + "=" + value, "");
            } else {
                uri = uri.replace(name + "=" + value + "&", "");
            }
            // 参数只有这一个
            if (uri.endsWith("?")) {
                // "h?a=1" without a leaves "h?", which becomes "h".
                uri = uri.substring(0, uri.length() - 1);
            }
        } else {
            value = valueAfter(builder, "&" + name + "=");
            if (null != value) {
                uri = uri.replace("&" + name + "=" + value, "");
            }
        }
        // The cut-off fragment goes back on, so "h?a=1#x" without a gives "h#x".
        uri += pathSuffix[0];
        return uri;
    }

    /**
     * 追加一个指定参数名的参数
     *
     * @param uri
     * @param name
     * @param value
     * @return uri
     */
    @NonNull
    public static String appendQueryParam(@NonNull String uri, String name, String value) {
        StringBuilder builder = new StringBuilder(uri);

        // Name and value are joined with nothing between them, so callers pass the name with its
        // '=' included, as replaceQueryParam does. ("h?a=1","b=","2") gives "h?a=1&b=2".
        if (!uri.endsWith("&") && !uri.endsWith("?")) {
            builder.append('&');
        }
        builder.append(name).append(value);
        return builder.toString();
    }

    /**
     * 更新一个指定参数名的参数的值
     *
     * @param uri   原 uri
     * @param name  被更新参数名
     * @param value 被更新的参数的新值
     * @return 更新后的 uri
     */
    @NonNull
    public static String replaceQueryParam(@NonNull String uri, String name, String value) {
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }
        // 英文#H5路由
        String[] pathSuffix = new String[1];
        uri = splitFragment(uri, pathSuffix);
        /*
         * 例如原 uri 为: (注意uri中 int_shortcut参数不是第一次出现)
         * taskid=t1&qid=qid1&int_shortcut=one&int_shortcut=two#frgFeed
         * name 为: int_shortcut , 则 复合 后的为:
         * int_shortcut=
         *
         * name 为: task, 则 复合 后的为:
         * taskid=
         */
        String aimStr = name + "=";

        // A '?' inside the fragment is already cut off, so only the real query counts.
        int loc = uri.indexOf('?');
        if (loc < 0) {
            // 在不存在任何 参数的情况下, ? &都不存在
            return buildQueryUrl(uri, aimStr, value) + pathSuffix[0];
        }
        // Requiring a leading '&' or '?' stops a name like "id" from matching inside "taskid=".
        // Because an '&' match is tried first, a later "&name=" wins over an earlier "?name=".
        loc = uri.indexOf('&' + aimStr, loc);
        if (loc == -1) {
            // loc is -1 here, and indexOf treats a negative start as 0, so the whole string is
            // searched.
            loc = uri.indexOf('?' + aimStr, loc);
        }
        if (loc != -1) {
            // 将? 或者 & 加入命中位置
            loc += 1;
        } else {
            // The query exists but does not have this parameter, so it is added at the end.
            return appendQueryParam(uri, aimStr, value) + pathSuffix[0];
        }
        // step1 : 更新命中位置
        loc += aimStr.length();
        // step2 : 替换 到下一个& 或 结尾
        return replaceFrom(uri, value, loc) + pathSuffix[0];
    }

    @NonNull
    public static String buildQueryUrl(@NonNull String url, String aimStr, String value) {
        return url + "?" + aimStr + value;
    }

    @NonNull
    public static String replaceFrom(@NonNull String uri, String value, int startIndex) {
        // Overwrites from startIndex up to the next '&' or the end. ("h?a=1&b=2","9",4) gives
        // "h?a=9&b=2".
        int endIndex = uri.indexOf('&', startIndex);
        if (endIndex == -1) {
            endIndex = uri.length();
        }
        StringBuilder builder = new StringBuilder(uri);
        builder.replace(startIndex, endIndex, value);
        return builder.toString();
    }

    /**
     * URL编码字符串
     */
    public static String encodeUrl(String input) {
        if (input == null) {
            return "";
        }

        StringBuffer filtered = new StringBuffer(input.length());
        char c;
        for (int i = 0; i < input.length(); i++) {
            c = input.charAt(i);
            // Chars up to '~' are 7-bit ASCII. Only the listed chars are escaped and the rest are
            // copied unchanged. Because '%' is escaped too, an existing "%20" becomes "%2520".
            if (c <= '~') {
                switch (c) {
                    case '<':
                        filtered.append("%3C");
                        break;
                    case '>':
                        filtered.append("%3E");
                        break;
                    case '\"':
                        filtered.append("%22");
                        break;
                    case '%':
                        filtered.append("%25");
                        break;
                    case ' ':
                        filtered.append("%20");
                        break;
                    case '[':
                        filtered.append("%5B");
                        break;
                    case ']':
                        filtered.append("%5D");
                        break;
                    case '^':
                        filtered.append("%5E");
                        break;
                    case '`':
                        filtered.append("%60");
                        break;
                    case '{':
                        filtered.append("%7B");
                        break;
                    case '|':
                        filtered.append("%7C");
                        break;
                    case '}':
                        filtered.append("%7D");
                        break;
                    default:
                        filtered.append(c);

                }
            } else {
                // 不是7-bit
                String newString = Character.toString(c);
                try {
                    // Each char above '~' is encoded on its own through Uri.encode. If that
                    // throws, the raw char is kept.
                    filtered.append(Uri.encode(newString, "UTF-8"));
                } catch (Exception e) {
                    filtered.append(c);
                }
            }
        }

        return filtered.toString();
    }

    /**
     * 获取uri中指定参数的值
     *
     * @param uri
     * @param name
     * @return value object
     */
    @Nullable
    public static String getQueryParam(@NonNull String uri, String name) {
        {
            //去掉H5路由的辅助key
            uri = splitFragment(uri, null);
        }
        StringBuilder builder = new StringBuilder(uri);
        StringBuilder name_builder = new StringBuilder(50);
        name_builder.append('?').append(name).append('=');
        // The value is returned raw, up to the next '&'. "h?a=1&b=2#f" with b gives "2". A present
        // but empty parameter gives "", and a missing one gives null.
        String value = valueAfter(builder, name_builder.toString());
        if (null == value) {
            name_builder.deleteCharAt(0);
            name_builder.insert(0, '&');
            value = valueAfter(builder, name_builder.toString());
        }
        return value;
    }

    @NonNull
    public static String splitFragment(@NonNull String uri, @Nullable String[] suffixOut) {
        // 英文#H5路由
        int index = uri.indexOf('#');
        if (index >= 0) {
            if (suffixOut != null) {
                suffixOut[0] = uri.substring(index);
            }
            uri = uri.substring(0, index);
        } else if (suffixOut != null) {
            suffixOut[0] = "";
        }

        return uri;
    }

    public static String valueAfter(@NonNull StringBuilder builder, @NonNull String preName) {
        // Only the first occurrence of preName is read.
        int loc = builder.indexOf(preName);
        if (loc != -1) {
            loc += preName.length();
            int aimEndLoc = builder.indexOf("&", loc);
            return builder.substring(loc, (aimEndLoc == -1 ? builder.length() : aimEndLoc));
        }
        return null;
    }

    public static String getLastPathSegment(String socialUrl) {
        try {
            URL uri = new URL(socialUrl);
            if (uri.getPath() != null) {
                String[] split = uri.getPath().split("/");
                if (split.length >= 1) {
                    return split[split.length - 1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toFileUrl(String localFilePath) {
        return localFilePath == null || isFileUrl(localFilePath) ? localFilePath : "file://" + localFilePath;
    }

    public static String[] toFileUrls(String[] localFilePaths) {
        if (localFilePaths == null || localFilePaths.length <= 0) {
            // Null or empty input is returned as the same array. Otherwise a new array of the same
            // size and order is built.
            return localFilePaths;
        }
        int index = 0;
        String[] fileUrls = new String[localFilePaths.length];
        for (String path : localFilePaths) {
            fileUrls[index] = toFileUrl(path);
            index++;
        }
        return fileUrls;
    }

    public static boolean isFileUrl(String url) {
        return url != null && url.toLowerCase(Locale.US).startsWith("file://");
    }

    public static String getUriHost(String url) {
        String host = null;
        try {
            Uri httpUri = Uri.parse(url);
            host = httpUri.getHost();
        } catch (Exception ex) {
            // ignore
        }
        // Null when parsing fails or the string has no host.
        return host;
    }

    public static String getUriScheme(String url) {
        // A string without a scheme, such as "/sdcard/x", is reported as "file". That is why
        // isFileScheme treats bare paths as files. Null input also ends up as "file".
        String scheme = FILE_SCHEME;
        try {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() != null) {
                scheme = uri.getScheme();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheme;
    }

    /**
     * 获取 url 的文件后缀名
     *
     * @param url
     * @return
     */
    public static String getFileExtension(String url) {
        if (url == null) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url.toLowerCase(Locale.US));
            String path = uri.getPath();
            if (path != null) {
                int dotPos = path.lastIndexOf(".");
                if (dotPos != -1 && dotPos > path.lastIndexOf('/')) {
                    return path.substring(dotPos + 1).toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String trimToHttpUrl(String url) {
        int firstHttp = url.indexOf("http://");
        if (firstHttp != -1 && (url.indexOf("https://") == -1 || firstHttp < url.indexOf("https://"))) {
            url = url.substring(firstHttp);
        } else {
            int firstHttps = url.indexOf("https://");
            if (firstHttps != -1) {
                url = url.substring(firstHttps);
            }
        }
        return url;
    }

    public static boolean isFileScheme(String target) {

        if (target == null) {
            return false;
        }

        if (FILE_SCHEME.equalsIgnoreCase(getUriScheme(target))) {
            return true;
        }

        return false;
    }

    public static boolean isHlsUrl(String url) {
        return pathEndsWith(url, ".m3u8") || pathEndsWith(url, ".m3u");
    }

    /**
     * 媒体切片
     */
    public static boolean isMediaSegment(String url) {
        // Like isHlsUrl, the match is on the lower-cased path alone, so a query string does not
        // affect it.
        return pathEndsWith(url, ".ts") || pathEndsWith(url, ".m4s") || pathEndsWith(url, ".mp4");
    }

    public static boolean pathEndsWith(String url, String pathSuffix) {
        if (url == null || pathSuffix == null) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url.toLowerCase(Locale.US));
            String path = uri.getPath();
            if (path != null) {
                return path.endsWith(pathSuffix.toLowerCase(Locale.US));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
