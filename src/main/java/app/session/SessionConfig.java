package app.session;

/**
 * Area settings of the session: the status code (0 mainland, 1 HK/TW/MO) and the terminal type
 * that AreaManager sets and the reporters send as "abroad" and "type".
 */
public class SessionConfig {
    private static int statusCode;
    private static int userType;

    public static void setStatusCode(int code) {
        statusCode = StatusCodes.validateStatus(code);
    }

    public static void setUserType(int type) {
        userType = type;
    }

    public static int getUserType() {
        return userType;
    }

    public static String getStatusText() {
        return String.valueOf(statusCode);
    }

    public static final class StatusCodes {
        public static final int MAINLAND = 0;
        public static final int ABROAD = 1;

        /** Codes other than 0 and 1 count as 0. */
        public static int validateStatus(int code) {
            return code == ABROAD ? ABROAD : MAINLAND;
        }
    }
}
