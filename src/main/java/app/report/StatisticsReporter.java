/*
 * Routes the app's statistics calls to several reporting back ends through one shared instance.
 * Page views and cv records go to ReportManager, clicks are wrapped in EventClickData for
 * ClickEventReporter2, simple events go to PvReporter, and exposures go to ExposureReporter. Each
 * forwarding method catches Exception and prints it, so a failing report never reaches the screen
 * that made it. The class holds no fields, so its calls need no particular order.
 */
package app.report;

import app.analytics.event.ClickEventReporter2;
import app.analytics.event.ExposureReporter;
import app.core.AppContext;

import com.rallerel.mpdt.data.EventClickData;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.BaseCvLob;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 统计上报
 */
public class StatisticsReporter {
    public interface ReportIds {
        String REPORT_ID_1 = "300001";
        String REPORT_ID_2 = "300002";
        String REPORT_ID_3 = "300003";
        String REPORT_ID_4 = "300004";
        String REPORT_ID_5 = "300005";
        String REPORT_ID_6 = "300056";
        String REPORT_ID_7 = "300006";
    }

    public interface EventCodes {
        /**
         * reportLogin sends its clicks with EVENT_TYPE_1.
         */
        int EVENT_TYPE_1 = 1;
        int EVENT_TYPE_2 = 2;
        int EVENT_TYPE_3 = 3;
        int EVENT_TYPE_4 = 4;
        int EVENT_TYPE_5 = 5;
        int EVENT_TYPE_6 = 6;
        int EVENT_TYPE_7 = 7;
        int EVENT_TYPE_8 = 8;
        int EVENT_TYPE_9 = 9;
        int EVENT_TYPE_10 = 10;
        int EVENT_TYPE_11 = 11;
        int EVENT_TYPE_12 = 12;
        int EVENT_TYPE_13 = 13;
    }

    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, which happens on the first getInstance
         * call. The JVM's class initialization makes sure it is built once without any locking
         * here.
         */
        public static final StatisticsReporter INSTANCE = new StatisticsReporter();

        public static StatisticsReporter getInstance() {
            return INSTANCE;
        }
    }

    public static StatisticsReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The constructor is public, so callers can also make their own instances. Since the class has
     * no state, such instances behave the same as the shared one.
     */
    public StatisticsReporter() {
    }

    /**
     * 上报PV
     *
     * @param pageCode 页码
     * @param pv       PV
     */
    public void reportPv2(final String pageCode, final BasePvLob pv) {
        try {
            ReportManager.getInstance().reportPv(pageCode, pv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportClick(String activity, int eventType, String logInfo) {
        try {
            // The event type travels as its decimal string, so EVENT_TYPE_12 is sent as "12".
            EventClickData eventClickData = new EventClickData(activity, String.valueOf(eventType), logInfo);
            ClickEventReporter2.getInstance(AppContext.getAppContext()).reportClickPlain(eventClickData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportDefaultClick(int eventType, String logInfo) {
        try {
            // Works the same as reportClick, but uses the fixed source string "mgwx" in place of
            // an activity name.
            EventClickData eventClickData = new EventClickData("mgwx", String.valueOf(eventType), logInfo);
            ClickEventReporter2.getInstance(AppContext.getAppContext()).reportClickPlain(eventClickData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The forms in which the screens call the two reports above.
    public void reportAction(int eventType, String logInfo) {
        reportDefaultClick(eventType, logInfo);
    }

    public void sendAction(int eventType, String logInfo) {
        reportDefaultClick(eventType, logInfo);
    }

    public void reportEvent(String event, String key) {
        logEvent(event, key);
    }

    public void sendEvent(String event, String key) {
        logEvent(event, key);
    }

    public void reportPageShow(String event, String key) {
        logEvent(event, key);
    }

    public void logEvent(String event, String key) {
        try {
            // reportEvent, sendEvent and reportPageShow all end here, and each passes its event
            // and key straight to PvReporter.
            app.stats.PvReporter.reportPvSimple(event, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportCustomEvent(String appreportid, String appactivity, String apporigin, String app_recomstoryfrom, String appevensubtype) {
        try {
            ExposureReporter.getInstance(AppContext.getAppContext())
                    .reportExposure(appreportid, appactivity, apporigin, app_recomstoryfrom, appevensubtype);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报cv
     */
    public void reportCv(String situation, String tag, BaseCvLob cv) throws Throwable {
        // The signature declares Throwable, so callers must handle it, yet any Exception thrown by
        // ReportManager is caught and printed here.
        try {
            ReportManager.getInstance().reportCv(situation, tag, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆行为上报
     *
     * @param source 登陆方式
     * @param phone  手机号
     */
    public void reportLogin(String source, String phone) {
        try {
            // The text opens with a bare parenthesis and is URL-encoded as a whole. For source "a"
            // and phone "1" it becomes %28logintype%3Da%26phone%3D1. A null argument is joined in
            // as the word null.
            String code = "(logintype=" + source + "&phone=" + phone;
            String logInfo = URLEncoder.encode(code, "UTF-8");
            reportDefaultClick(EventCodes.EVENT_TYPE_1, logInfo);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
