package app.analytics.event;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.core.AppContext;
import app.session.SessionData;
import app.util2.Logger2;
import com.rallerel.mpdt.data.EventClickData;

/**
 * Delayed click event reporter.
 * Sends a click after a fixed delay, or, while the session's cpn is missing,
 * polls for it until the maximum delay is reached.
 */
public class ClickDelayReporter {
    /**
     * Only one of these two messages is pending at a time, because reportClick removes both before
     * posting.
     */
    public static final int MSG_REPORT_CLICK = 17;    // Report click directly
    public static final int MSG_CHECK_CPN = 18;       // Check CPN before reporting
    
    public static ClickDelayReporter instance;
    public String tag = ClickDelayReporter.class.getName();
    /**
     * maxDelay is computed once, when the instance is created: 5 * 2000 = 10000 ms. Changing
     * baseDelay later does not move it.
     */
    public static long baseDelay = 2000L;  // Delay before sending when the cpn is known
    public static long shortDelay = 500L;  // Polling interval while waiting for the cpn
    public ClickEventReporter2 eventSender = ClickEventReporter2.getInstance(AppContext.getAppContext());
    public long maxDelay = 5 * baseDelay;     // Maximum time to wait for the cpn
    public long currentDelay = 0L;            // Current accumulated delay
    public EventClickData clickData;          // Current click data to report
    
    /**
     * The handler runs on the main looper, so sends and cpn checks happen on the main thread.
     */
    public Handler handler = new Handler(AppContext.getAppContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Logger2.logInfo(ClickDelayReporter.this.tag, "handleMessage cpn:" + SessionData.getInstance().birthday 
                + " mCurDelayTime:" + ClickDelayReporter.this.currentDelay);
            
            switch(msg.what) {
                case MSG_REPORT_CLICK:
                    // Always report
                    ClickDelayReporter.this.eventSender.reportClickDefault(ClickDelayReporter.this.clickData);
                    break;
                    
                case MSG_CHECK_CPN:
                    // Check if we have session data (CPN)
                    if (TextUtils.isEmpty(SessionData.getInstance().birthday)) {
                        // No session yet - wait and retry
                        if (ClickDelayReporter.this.currentDelay < ClickDelayReporter.this.maxDelay) {
                            // Polling runs in 500 ms steps. currentDelay starts at 500, and checks
                            // continue while it is below 10000, giving at most 20 checks over
                            // about 10 s. If the cpn never appears, polling stops and the click is
                            // not sent.
                            ClickDelayReporter.this.currentDelay += ClickDelayReporter.getShortDelay();
                            
                            Message nextMsg = new Message();
                            nextMsg.what = MSG_CHECK_CPN;
                            ClickDelayReporter.this.handler.sendMessageDelayed(nextMsg, ClickDelayReporter.getShortDelay());
                        }
                    } else {
                        // Session available - report
                        ClickDelayReporter.this.eventSender.reportClickDefault(ClickDelayReporter.this.clickData);
                    }
                    break;
            }
        }
    };

    public static ClickDelayReporter getInstance() {
        if (instance == null) {
            instance = new ClickDelayReporter();
        }
        return instance;
    }
    
    public static long getShortDelay() {
        return shortDelay;
    }

    /**
     * Reports a click with optional rch parameter.
     * Clicks are delayed based on session availability.
     * 
     * @param xpath XPath identifying the click element
     * @param includeRch If true, includes rch parameter in click data
     */
    public void reportClick(String xpath, boolean includeRch) {
        // Build click data
        this.clickData = new EventClickData("cl", xpath == null ? "" : xpath);
        
        // A null xpath is stored as "" in the event, but setRch receives the xpath unchanged.
        if (includeRch) {
            this.clickData.setRch(xpath);
        }
        
        // A known cpn sends after baseDelay (2000 ms). A missing one switches to polling every 500
        // ms, and the first wait already counts toward maxDelay.
        long delay = ClickDelayReporter.baseDelay;
        
        // Clear any existing click-related messages
        this.handler.removeMessages(MSG_REPORT_CLICK);
        // Clearing both message kinds, together with overwriting clickData, means only the newest
        // click is pending. A click still waiting when another arrives is never sent.
        this.handler.removeMessages(MSG_CHECK_CPN);
        
        // Create new message
        Message msg = new Message();
        msg.what = MSG_REPORT_CLICK;
        
        // Check if we have session data
        SessionData sessionData = SessionData.getInstance();
        if (TextUtils.isEmpty(sessionData.birthday)) {
            // No session - use shorter delay and wait
            delay = ClickDelayReporter.shortDelay;
            this.currentDelay = delay;
            msg.what = MSG_CHECK_CPN;
        }
        
        Logger2.logInfo(this.tag, "reportCl cpn:" + sessionData.birthday 
            + " delayTime:" + delay + "  value:" + xpath);
        
        // Send the message
        this.handler.sendMessageDelayed(msg, delay);
    }
}
