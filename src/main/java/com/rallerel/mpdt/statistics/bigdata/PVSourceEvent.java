package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;
import android.text.TextUtils;

import app.session.SessionData;
import c.w.f.a.d.device.DeviceInfoProvider;

import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.DefaultLob;

/**
 * Page views with their entry source: each is reported through ReportManager as a PV of the page
 * with a DefaultLob. getSessionId() is the session id the reports carry as sid.
 */
public class PVSourceEvent {
    private static PVSourceEvent instance;
    public final Context context;

    private PVSourceEvent(Context context) {
        this.context = context;
    }

    public static synchronized PVSourceEvent getInstance(Context context) {
        if (instance == null) {
            instance = new PVSourceEvent(context);
        }
        return instance;
    }

    public static String getSessionId() {
        return DeviceInfoProvider.getInstance().getRunsid();
    }

    public void sendPVData(String pageName, String pageId, String label, String extra, String eventType, String source) {
        DefaultLob lob = new DefaultLob();
        lob.pageId = TextUtils.isEmpty(pageId) ? "0" : pageId;
        lob.label = label;
        lob.source = TextUtils.isEmpty(source) ? extra : source;
        lob.accessToken = SessionData.getInstance().accessToken;
        lob.deviceName = SessionData.getInstance().deviceName;
        ReportManager.getInstance().reportPv(pageName, lob);
    }

    public void sendPVData(String pageName, String pageId, String label, String extra, String eventType) {
        sendPVData(pageName, pageId, label, extra, eventType, "");
    }

    public void sendLabeledPVData(String pageName, String pageId, String extra, String eventType, String label) {
        sendPVData(pageName, pageId, label, extra, eventType, "");
    }

    /** A player page view: the event code is the page, the entry source is its source. */
    public void sendPlayerPVData(String eventCode, String enterSource, String a, String b, String c, String d, String e,
                                 String uuid, String f, String g, String h, String i, String j,
                                 int access, int force, boolean fromBack, Object extra) {
        sendPVData(eventCode, "", "", uuid, "", enterSource);
    }
}
