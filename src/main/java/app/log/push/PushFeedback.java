/*
 * Sends a push feedback message carrying a numeric code, such as one of the CODE_FEEDBACK
 * constants, through PushSender. The session ticket and ticket type go with it, with null values
 * sent as empty strings. A false return is only logged; nothing is retried or thrown.
 */
package app.log.push;

import app.core.AppContext;
import app.core.push.PushSender;
import app.session.SessionData;
import app.util2.Logger2;
import app.util2.StringUtils;

/**
 * 推送故障的反馈通道实现
 */
public final class PushFeedback {

    public static final int CODE_FEEDBACK_1 = 90001;
    public static final int CODE_FEEDBACK_2 = 90002;
    public static final int CODE_FEEDBACK_3 = 90003;

    public static final String TAG = "PushSelfMsgEvent";

    public static void sendFeedbackMessage(int msgCode) {
        String ticket = StringUtils.nullToEmpty(SessionData.getInstance().ticket);
        String account = StringUtils.nullToEmpty(SessionData.getInstance().ticketType);
        if (!PushSender.getInstance().sendMessage(AppContext.getAppContext(), ticket, account, msgCode)) {
            Logger2.logError(TAG, "sendFeedbackMessage failed!");
        }
    }
}
