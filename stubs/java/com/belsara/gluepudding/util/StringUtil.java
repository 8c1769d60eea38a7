/*
 * Stand-in for the ad SDK's string helper (the ad SDK is not served): the two checks the app
 * calls.
 */
package com.belsara.gluepudding.util;

public class StringUtil {

    /** An http or https address. */
    public static boolean isUrl(String text) {
        return text != null && text.trim().matches("(?i)https?://\\S+");
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
