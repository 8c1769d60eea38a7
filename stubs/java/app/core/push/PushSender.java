// Stand-in for the push SDK's upstream channel (PushSender, not served by any registry): there is
// no push connection here, so no message is sent and sendMessage answers false.
package app.core.push;

import android.content.Context;

public class PushSender {
    private static final PushSender INSTANCE = new PushSender();

    public static PushSender getInstance() {
        return INSTANCE;
    }

    /** Sends msgCode upstream for the given ticket and account; false when it was not sent. */
    public boolean sendMessage(Context context, String ticket, String account, int msgCode) {
        return false;
    }
}
