package app.session;

/**
 * Values of the running session that the reporters read and write (one instance per process).
 * The reporters keep their report fields under these names: birthday holds the current page name,
 * signature the previous one, gender the session id.
 */
public class SessionData {
    private static final SessionData INSTANCE = new SessionData();

    public String birthday = "";
    public String signature = "";
    public String profileUrl = "";
    public String refreshToken = "";
    public String phoneNumber = "";
    public String email = "";
    public String gender = "";
    public String lastSvid = "";
    public String svid = "";
    public String ticket = "";
    public String ticketType = "";
    public String accessToken = "";
    public String deviceId = "";
    public String deviceName = "";
    public int loginSource;
    public long lastLoginTime;
    public long lastRefreshTime;
    public long expireTime;

    public static SessionData getInstance() {
        return INSTANCE;
    }

    public String getSvid() {
        return svid;
    }
}
