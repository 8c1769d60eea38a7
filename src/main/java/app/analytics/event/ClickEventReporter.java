/*
 * Turns six caller strings into a click event and writes it to the log at error level under TAG.
 * reportClick places the arguments into a map keyed by act, flag, name, cpn, cpid, type and body,
 * and formats the same arguments into the log message. The nested classes hold only string
 * constants for click types, statistic codes and share labels.
 */
package app.analytics.event;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.event.ClickReporter;
import app.util2.Logger2;

/**
 * Reporter for click interaction events.
 */
public class ClickEventReporter {
    public static final String TAG = "BigDataSdkClickEvent";
    /**
     * A single ClickReporter is created when the class loads, and every instance's reporter field
     * points to it, so all ClickEventReporter objects share it.
     */
    public static final ClickReporter sharedReporter = new ClickReporter();

    public final ClickReporter reporter = sharedReporter;
    public Context context;

    public ClickEventReporter(Context context) {
        this.context = context;
    }

    public static ClickEventReporter create(Context context) {
        return new ClickEventReporter(context);
    }

    /**
     * Builds the click event data and logs it.
     */
    public void reportClick(String flag, String xPath, String name, String cpn, String cpid, String type) {
        // Create event data map with all click parameters
        Map<String, String> eventData = new HashMap<>();
        // After act, keys are filled by argument position: xPath goes under name, name under cpn,
        // cpn under cpid, cpid under type and type under body. The log line below uses the same
        // pairing.
        eventData.put("act", "click");
        eventData.put("flag", flag);
        eventData.put("name", xPath);
        eventData.put("cpn", name);
        eventData.put("cpid", cpn);
        eventData.put("type", cpid);
        eventData.put("body", type);
        
        // Log the click event
        Logger2.logError(TAG, String.format("reportClick: flag=%s,name=%s,cpn=%s,cpid=%s,type=%s,body=%s", 
                flag, xPath, name, cpn, cpid, type));
        
    }

    /**
     * Inner class for click type constants
     */
    public static class ClickTypes {
        /**
         * Click type strings; for example, commonType is common. reportClick accepts any string
         * and does not check against these.
         */
        public static final String scType = "sc";
        public static final String cbType = "cb";
        public static final String cbiType = "cbi";
        public static final String commonType = "common";
        public static final String shareType = "share";
    }
    
    /**
     * Inner class for statistics codes
     */
    public static class StatCodes {
        /**
         * Statistic code strings in a dash-separated form; reportClick does not read them.
         */
        public static final String statCode1 = "6-00-017";
        public static final String statCode2 = "6-04-001";
        public static final String statCode3 = "6-04-002";
        public static final String statCode4 = "6-04-003";
        public static final String statCode5 = "6-04-004";
        public static final String statCode6 = "6-04-005";
        public static final String statCode7 = "6-04-006";
        public static final String statCode8 = "6-04-007";
        public static final String statCode9 = "6-04-008";
    }
    
    /**
     * Inner class for share labels
     */
    public static class ShareLabels {
        /**
         * Nine share label strings written as Java Unicode escapes.
         */
        public static final String shareLabel1 = "\u5168\u5c4f\u622a\u5c4f\u6309\u94ae";
        public static final String shareLabel2 = "\u5173\u95ed\u622a\u5c4f\u5206\u4eab";
        public static final String shareLabel3 = "\u622a\u5c4f\u5206\u4eab\u5230\u670b\u53cb\u5708";
        public static final String shareLabel4 = "\u622a\u5c4f\u5206\u4eab\u5230\u670b\u53cb";
        public static final String shareLabel5 = "\u622a\u5c4f\u5206\u4eab\u5230\u65b0\u6d6a";
        public static final String shareLabel6 = "\u622a\u5c4f\u5206\u4eab\u5230QQ";
        public static final String shareLabel7 = "\u622a\u5c4f\u5206\u4eab\u5230QQ\u7a7a\u95f4";
        public static final String shareLabel8 = "\u622a\u5c4f\u5206\u4eab\u5230FaceBook";
        public static final String shareLabel9 = "\u622a\u5c4f\u5206\u4eab\u5230Twitter";
    }
}
