package app.session;

/** Process-wide flags. */
public class AppFlags {
    public static boolean pendingLogout = false;
}
