package app.util;

import java.util.Locale;

public class MacAddressUtil {
    /** Upper case, colon-separated; "" for none. */
    public static String format(String mac) {
        return mac == null ? "" : mac.replace('-', ':').toUpperCase(Locale.US);
    }

    /** A stored 32-character token as the server takes it: no surrounding spaces, lower case. */
    public static String transform(String token) {
        return token.trim().toLowerCase(Locale.US);
    }
}
