package app.util;

public class PrefKeys {
    /** Followed by the user id: the new-user task state of that user. */
    public static final String NEW_USER_STATE_PREFIX = "new_user_state_";
}
