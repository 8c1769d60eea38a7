/*
 * Lazily created singleton holding the current session's platform, ticket, status and session id
 * as plain mutable fields; reset clears the session values but keeps the platform.
 */
package app.core;

public class UserSession {
    public static final String DEFAULT_PLATFORM = "11";
    /**
     * Created on the first getInstance call and reused afterwards; being public, it can also be
     * replaced directly.
     */
    public static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String platform = DEFAULT_PLATFORM;
    public String ticket;
    public int status;
    public String sessionId;

    public void setPlatform(String mPlatform) {
        platform = mPlatform;
    }

    public void setTicket(String mTicket) {
        ticket = mTicket;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTicket() {
        return ticket;
    }

    public int getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns the same fixed name whatever the session state.
     */
    public String getStoreName() {
        return "sp";
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Platform is left as it is, e.g. after setPlatform(x) then reset, getPlatform still returns
     * x.
     */
    public void reset() {
        ticket = null;
        status = 0;
        sessionId = null;
    }
}
