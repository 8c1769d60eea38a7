package com.cyvenor.reporter;

import app.core.AppContext;

import com.cyvenor.reporter.data.cv.lob.BaseCvLob;
import com.cyvenor.reporter.data.cv.lob.TolerantCvLob;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

import org.aspectj.lang.JoinPoint;

/**
 * Entry of the PV/CV reports: hands them to the ReportService, which formats them on its own
 * thread and delivers them to the big-data channel. pageName is the current page (cntp).
 */
public class ReportManager {
    private static ReportManager instance;
    public String pageName = "";
    public BasePvLob lastLob;
    private ReportService service;

    public static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    private synchronized ReportService service() {
        if (service == null) {
            service = new ReportService();
        }
        return service;
    }

    public void reportPv(String cntp, BasePvLob lob) {
        reportPvImpl(this, cntp, lob, null);
    }

    /** Reports a CV of module mod on page cntp. */
    public void reportCv(String mod, String cntp, BaseCvLob lob) {
        service().reportCv(AppContext.getAppContext(), mod, cntp, lob);
    }

    public static void reportPvImpl(ReportManager manager, String cntp, BasePvLob lob, JoinPoint joinPoint) {
        manager.pageName = cntp;
        manager.lastLob = lob;
        manager.service().reportPv(AppContext.getAppContext(), cntp, lob);
    }

    /** A CV whose lob is a tolerance value. */
    public static void subscribeImpl(ReportManager manager, String mod, String cntp, String tolerance, JoinPoint joinPoint) {
        TolerantCvLob lob = new TolerantCvLob();
        lob.tolerance = tolerance;
        manager.reportCv(mod, cntp, lob);
    }

    /** Reports the current page again when the app comes back from the background. */
    public static void reportPvOnBackgroundImpl(ReportManager manager, JoinPoint joinPoint) {
        manager.service().reportPvFromBack(AppContext.getAppContext(), manager.pageName, manager.lastLob);
    }
}
