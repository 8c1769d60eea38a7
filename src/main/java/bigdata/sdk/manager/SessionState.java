/*
 * Holds one eagerly created shared instance whose session id starts empty.
 */
package bigdata.sdk.manager;

public class SessionState {

    public static final SessionState instance = new SessionState();
    public String sessionId = "";

    public static SessionState getInstance() {
        return instance;
    }
}
