/*
 * URL helpers for the authorization flow: checking whether a package is installed, parsing a URL
 * into a ParsedUrl, joining parameters into a query string, and validating a returned state.
 * issuedState is shared static state. AuthApiImpl overwrites it each time it builds an authorize
 * URL, and validateState accepts only that exact value. A newer login therefore makes the state of
 * an earlier one fail.
 */
package sdk.auth.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

import sdk.auth.model.AuthErrorCode;

public class UrlUtils {

    public static final String QUERY_SEPARATOR = "?";
    public static final String PARAM_SEPARATOR = "&";
    public static final String SCHEME_SEPARATOR = "://";
    public static final String DOT = ".";

    /** state 的有效期（毫秒） */
    public static final long EXPIRE_MILLIS = (long) 300 * 1000;

    /** 最近一次授权请求带出的 state，回调带回的 state 须与之相同 */
    public static String issuedState;

    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Non-null only when the lookup succeeded; a missing package is caught, printed and
        // reported as false.
        return packageInfo != null;
    }

    /**
     * Returns null for empty input or when parsing throws; for a repeated parameter name,
     * getQueryParameter keeps only the first value.
     */
    public static ParsedUrl parseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        ParsedUrl parsedUrl = null;
        try {
            Uri uri = Uri.parse(url);
            parsedUrl = new ParsedUrl();
            parsedUrl.scheme = uri.getScheme();
            parsedUrl.host = uri.getHost();
            parsedUrl.query = uri.getQuery();

            Set<String> parameterNames = uri.getQueryParameterNames();
            for (String name : parameterNames) {
                String value = uri.getQueryParameter(name);
                parsedUrl.params.put(name, value);
            }
        } catch (Exception e) {
            parsedUrl = null;
        }
        return parsedUrl;
    }

    /**
     * 把Params 映射表，拼接成 name1=value1&name2=value2&name3=value3 样式的字符串
     *
     * @param params 参数
     * @return 转换后字符串
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder(100);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (value == null) {
                value = "";
            }
            // Keys and values are appended without URL encoding, and null values become empty; for
            // example {a=1, b=null} gives a=1&b= once the trailing separator is cut.
            sb.append(entry.getKey()).append("=").append(value).append(PARAM_SEPARATOR);
        }
        int sepLen = PARAM_SEPARATOR.length();
        if (sb.length() != 0) {
            // Removes the trailing separator; an empty map yields an empty string.
            sb.setLength(sb.length() - sepLen);
        }
        return sb.toString();
    }

    /**
     * 验证 state
     *
     * @param state state
     * @return 0:验证通过，-5:失效 -2:非法的字符串
     */
    public static int validateState(String state) {
        if (TextUtils.isEmpty(state)) {
            return AuthErrorCode.ERROR_INVALID_PARAM;
        }

        // split drops trailing empty parts, so "123." gives one part and is rejected; extra
        // dot-separated parts pass this check but then fail the issuedState comparison.
        String[] arr = state.split("\\.");
        if (arr.length < 2) {
            return AuthErrorCode.ERROR_INVALID_PARAM;
        }

        long time;
        try {
            time = Long.parseLong(arr[0]);
        } catch (NumberFormatException e) {
            return AuthErrorCode.ERROR_INVALID_PARAM;
        }
        // Recomputes the hash of the time part; it must equal the second part, and the whole
        // string must also equal issuedState.
        String sign = DigestUtils.digest(DigestUtils.ALGORITHM_SHA1, arr[0].getBytes(), false);
        if (!TextUtils.equals(arr[1], sign) || !TextUtils.equals(state, issuedState)) {
            return AuthErrorCode.ERROR_INVALID_PARAM;
        }

        // Expires once 300000 ms (five minutes) have passed; a state issued at time 1000 is
        // rejected at 301000 and accepted at 300999.
        if ((System.currentTimeMillis() - time) >= EXPIRE_MILLIS) {
            return AuthErrorCode.ERROR_EXPIRED;
        }
        return AuthErrorCode.SUCCESS;
    }
}
