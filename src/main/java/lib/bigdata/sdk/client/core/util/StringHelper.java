package lib.bigdata.sdk.client.core.util;

import c.w.f.a.d.util.StringUtils;

/** String checks of the big-data beans. */
public class StringHelper {
    public static String nullToEmpty(String str) {
        return StringUtils.nullToEmpty(str);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
