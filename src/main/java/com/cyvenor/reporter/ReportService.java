/*
 * Queues page-view and click-event report requests onto one background thread and reports them
 * from there. Each public report method packs its arguments into an Intent, wraps it in a Message
 * and posts it to ReportHandler. ReportHandler dispatches on the Intent's action to a handler that
 * fills the matching collector's fields and then calls its reporter. The collectors are shared, so
 * each fill-and-report sequence runs under the instance lock. The static methods at the end
 * forward to the instance methods of the service they are given.
 */
package com.cyvenor.reporter;

import org.aspectj.lang.JoinPoint;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import app.report.cv.task.CvBigDataReporter;
import app.report.core.bigdata.pv.PvBigDataReporter;

import com.rallerel.imgo.global.AgeDataModel;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.data.cv.CvCollector;
import com.cyvenor.reporter.data.cv.lob.BaseCvLob;
import com.cyvenor.reporter.data.pv.PvCollector;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

/**
 * Collects PV/CV report requests and processes them on a dedicated handler thread.
 */
public class ReportService {

    /**
     * The action strings choose the branch in onHandleIntent, so each must be unique; a request
     * whose action matches none of them is silently ignored.
     */
    public final static String ACTION_PV = "com.cyvenor.reporter.base.action.PV";
    public final static String ACTION_CV = "com.cyvenor.reporter.base.action.CV";
    public final static String ACTION_PV_FROM_BACK = "com.cyvenor.reporter.base.action.PV_FROM_BACK";

    /**
     * The extra keys are written by the report methods and read back under the same key in
     * onHandleIntent; CV requests are the only ones that carry EXTRA_MOD.
     */
    public final static String EXTRA_MOD = "com.cyvenor.reporter.base.extra.MOD";
    public final static String EXTRA_CNTP = "com.cyvenor.reporter.base.extra.CNTP";
    public final static String EXTRA_LOB = "com.cyvenor.reporter.base.extra.LOB";

    public static final int MESSAGE_REPORT = 1;
    /**
     * Stays null until initHandlerThread has run; sendReportMessage checks for this and does not
     * post while it is null.
     */
    public ReportHandler handler;

    /**
     * Each collector holds the state of the current report and is passed to the reporter built
     * with it, so a reporter reads whatever its collector holds when report() is called.
     */
    public PvCollector pvCollector;
    public PvBigDataReporter pvReporter;
    public CvCollector cvCollector;
    public CvBigDataReporter cvReporter;

    /**
     * Reporters are set up before the thread starts, so they already exist when the handler first
     * runs a message.
     */
    public ReportService() {
        initReporter();
        initHandlerThread();
    }

    @WithTryCatchRuntime
    private void initReporter() {
        Log.w("NewPV", "onCreate: ReportService");
        pvCollector = new PvCollector();
        pvReporter = new PvBigDataReporter(pvCollector);
        cvCollector = new CvCollector();
        cvReporter = new CvBigDataReporter(cvCollector);
    }

    @WithTryCatchRuntime
    private void initHandlerThread() {
        // A single looper thread processes messages one at a time in the order they were sent, so
        // reports are made in call order.
        HandlerThread thread = new HandlerThread("mgtv_reportSvc");
        thread.start();
        handler = new ReportHandler(thread.getLooper());
    }

    @WithTryCatchRuntime
    public void reportPv(Context context, String cntp, BasePvLob lob) {
        // The Intent only carries the data through Message.obj to this class's handler thread; it
        // is never used to start a component.
        Intent intent = new Intent(context, ReportService.class);
        intent.setAction(ACTION_PV);
        intent.putExtra(EXTRA_CNTP, cntp);
        intent.putExtra(EXTRA_LOB, lob);
        sendReportMessage(intent);
    }

    @WithTryCatchRuntime
    public void reportPvFromBack(Context context, String cntp, BasePvLob lob) {
        Intent intent = new Intent(context, ReportService.class);
        intent.setAction(ACTION_PV_FROM_BACK);
        intent.putExtra(EXTRA_CNTP, cntp);
        intent.putExtra(EXTRA_LOB, lob);
        sendReportMessage(intent);
    }

    @WithTryCatchRuntime
    public void reportCv(Context context, String mod, String cntp, BaseCvLob lob) {
        Intent intent = new Intent(context, ReportService.class);
        intent.setAction(ACTION_CV);
        intent.putExtra(EXTRA_MOD, mod);
        intent.putExtra(EXTRA_CNTP, cntp);
        intent.putExtra(EXTRA_LOB, lob);
        sendReportMessage(intent);
    }


    @WithTryCatchRuntime
    private void sendReportMessage(Intent intent) {
        // The Intent travels in obj, and what is set to MESSAGE_REPORT, although handleMessage
        // checks only the type of obj.
        Message msg = Message.obtain();
        msg.what = MESSAGE_REPORT;
        msg.obj = intent;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @WithTryCatchRuntime
    private void onHandleIntent(Intent intent) {
        // A null Intent or an action not listed above leads to no report.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_PV.equals(action)) {
                final String cntp = intent.getStringExtra(EXTRA_CNTP);
                final BasePvLob lob = intent.getParcelableExtra(EXTRA_LOB);
                handleActionPv(cntp, lob);
            } else if (ACTION_PV_FROM_BACK.equals(action)) {
                final String cntp = intent.getStringExtra(EXTRA_CNTP);
                final BasePvLob lob = intent.getParcelableExtra(EXTRA_LOB);
                handleActionPvFromBack(cntp, lob);
            } else if (ACTION_CV.equals(action)) {
                final String mod = intent.getStringExtra(EXTRA_MOD);
                final String cntp = intent.getStringExtra(EXTRA_CNTP);
                final BaseCvLob lob = intent.getParcelableExtra(EXTRA_LOB);
                handleActionCv(mod, cntp, lob);
            }
        }
    }

    @WithTryCatchRuntime
    private void handleActionPv(String cntp, BasePvLob lob) {
        Log.d("NewPV", "===============================");
        Log.d("NewPV", "handleActionPv: cntp=" + cntp);
        // Holding the lock keeps the setter calls and report() of one request from interleaving
        // with another request that also holds this instance's lock, since both use the same
        // collector.
        synchronized (this) {
            if (pvCollector != null && pvReporter != null) {
                // The previous cntp becomes lastp before cntp is replaced: if the last page was
                // "A" and this call passes "B", the report carries lastp "A" and cntp "B".
                pvCollector.setLastp(pvCollector.getCntp());
                pvCollector.setCntp(cntp);
                pvCollector.setLob(lob);
                // The age mode is sent as the decimal text of its enum ordinal, so the first
                // constant is sent as "0".
                pvCollector.setAgemod(String.valueOf(AgeDataModel.getInstance().getAgeMode().ordinal()));
                pvReporter.report();
            }
        }

    }

    @WithTryCatchRuntime
    private void handleActionPvFromBack(String cntp, BasePvLob lob) {
        Log.d("NewPV", "===============================");
        Log.d("NewPV", "handleActionPvFromBack: cntp=" + cntp);
        synchronized (this) {
            if (pvCollector != null && pvReporter != null) {
                // A page reached by going back reports no previous page: lastp is cleared instead
                // of being taken from the current cntp.
                pvCollector.setLastp(null);
                pvCollector.setCntp(cntp);
                pvCollector.setLob(lob);
                pvCollector.setAgemod(String.valueOf(AgeDataModel.getInstance().getAgeMode().ordinal()));
                pvReporter.report();
            }
        }
    }

    @WithTryCatchRuntime
    private void handleActionCv(String mod, String cntp, BaseCvLob lob) {
        Log.d("NewCV", "===============================");
        Log.d("NewCV", "handleActionCv: mod=" + mod + ", cntp=" + cntp );
        // CV requests use their own collector and reporter under the same lock, so they never
        // change the PV collector's lastp chain.
        synchronized (this) {
            if (cvCollector != null && cvReporter != null) {
                // Unlike PV, each CV report sets mod, and no previous value is carried over.
                cvCollector.setMod(mod);
                cvCollector.setCntp(cntp);
                cvCollector.setLob(lob);
                cvCollector.setAgemod(String.valueOf(AgeDataModel.getInstance().getAgeMode().ordinal()));
                cvReporter.report();
            }
        }
    }

    /**
     * Being an inner class, each handler is tied to the ReportService that created it, and
     * onHandleIntent runs on that service.
     */
    public class ReportHandler extends Handler {
        public ReportHandler(Looper looper) {
            super(looper);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            // Only Intent payloads are dispatched; a message with any other obj is dropped.
            if (obj instanceof Intent) {
                onHandleIntent((Intent) obj);
            }
        }

        /** The advised body of handleMessage(), run by ReportHandlerTask. */
        public static void doHandleMessage(ReportHandler handler, Message msg, JoinPoint joinPoint) {
            // Calls handleMessage directly on the thread of the caller rather than posting a
            // message, so it does not go through the looper queue.
            handler.handleMessage(msg);
        }
    }

    // The advised bodies that the AspectJ closures (app.report.task) run, one per method above.
    public static void initCollectors(ReportService service, JoinPoint joinPoint) {
        service.initReporter();
    }

    public static void startHandlerThread(ReportService service, JoinPoint joinPoint) {
        service.initHandlerThread();
    }

    /**
     * Goes through sendReportMessage, so the Intent is still queued and handled on the handler
     * thread.
     */
    public static void postToHandler(ReportService service, Intent intent, JoinPoint joinPoint) {
        service.sendReportMessage(intent);
    }

    /**
     * Unlike postToHandler, this runs onHandleIntent right away on the caller's thread; the
     * collector lock still orders it against work on the handler thread.
     */
    public static void dispatchIntent(ReportService service, Intent intent, JoinPoint joinPoint) {
        service.onHandleIntent(intent);
    }

    public static void doHandleActionPv(ReportService service, String cntp, BasePvLob lob, JoinPoint joinPoint) {
        service.handleActionPv(cntp, lob);
    }

    public static void doHandleActionPvFromBack(ReportService service, String cntp, BasePvLob lob, JoinPoint joinPoint) {
        service.handleActionPvFromBack(cntp, lob);
    }

    public static void doHandleActionCv(ReportService service, String mod, String cntp, BaseCvLob lob, JoinPoint joinPoint) {
        service.handleActionCv(mod, cntp, lob);
    }

    /**
     * The three send methods reach the queue by way of the public report methods, so each builds a
     * fresh Intent before posting.
     */
    public static void sendPv(ReportService service, Context context, String cntp, BasePvLob lob, JoinPoint joinPoint) {
        service.reportPv(context, cntp, lob);
    }

    public static void sendPvFromBack(ReportService service, Context context, String cntp, BasePvLob lob, JoinPoint joinPoint) {
        service.reportPvFromBack(context, cntp, lob);
    }

    public static void sendCv(ReportService service, Context context, String mod, String cntp, BaseCvLob lob, JoinPoint joinPoint) {
        service.reportCv(context, mod, cntp, lob);
    }
}
