package com.cyvenor.reporter.base;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.util.Log;

/**
 * Extended {@link Service} base class for tasks to be handled asynchronously via a request
 * queue. (request到 则开始 启动Service，queue 空闲 则自动销毁Service，且可自行指定) 。
 * Requests correspond to {@link Intent Intents} sent to{@link android.content.Context#startService}, which
 * then get dequeued to handle one at a time.
 * The {@link #onHandleIntent} implementation is executed off
 * the application's main thread, and may thusly perform any operations it pleases
 * without causing the UI to hang;
 */
public abstract class BaseIntentService extends Service {

    public static final String LOG_TAG = "BaseIntentService";

    /**
     * 150000 ms is 150 s, or 2.5 minutes of idle time after the last handled request before the
     * service stops itself.
     */
    public static final long STOP_DELAY_MILLIS = 150000L; // 2.5 min grace time

    public String threadName; // defines the name of the worker thread
    /**
     * Defaults to false, so the service is started with START_NOT_STICKY unless setRedeliver(true)
     * is called.
     */
    public boolean redeliver; // indicates if the service should restart with the last received Intent

    public volatile Looper looper;            // Queue
    public volatile ServiceHandler handler;   // Handler

    public BaseIntentService(String name) {
        super();
        this.threadName = name;
    }

    /**
     * Function to do work for every request dispatched to this BaseIntentService.
     * Requests are dispatched from the {@link #onStartCommand(Intent, int, int)} method,
     * and queued for a serial and asynchronous processing.
     * <br>
     * <strong>Note:</strong> Implementations of this method must be thread-safe as they
     * run in parallel to the main application thread.
     *
     * @param intent the request to handle
     */
    @WorkerThread
    public abstract void onHandleIntent(@Nullable Intent intent);

    /**
     * Returns null, so the service cannot be bound and only takes requests through startService.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        HandlerThread thread = new HandlerThread(threadName);
        // The thread must be started before getLooper(), which waits for the looper to be ready.
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        looper = thread.getLooper();
        handler = new ServiceHandler(looper);
    }

    /**
     * Called by the system to notify a Service that it is no longer used and is being removed.
     * The system will call this method after it calls {@link #onStartCommand}, after it finishes
     * processing the request queue.
     */
    @Override
    public void onDestroy() {
        // quitSafely lets due messages finish but drops the delayed MSG_STOP_SELF.
        if (looper != null) {
            looper.quitSafely();
        }
    }

    /**
     * In the base class, each request dispatch is processed via a handler
     * sent on the created {@link #threadName} running HandlerThread.
     *
     * @param intent  new Intent added in the queue
     * @param startId
     */
    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        // Before onCreate the handler is null and the request is dropped without notice.
        if (handler != null) {
            // obtainMessage leaves what at 0, so a request never matches MSG_STOP_SELF (-1).
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            // The intent may be null and is passed to onHandleIntent as is.
            msg.obj = intent;
            handler.sendMessage(msg);
        }
    }

    /**
     * In the base class, each request dispatch is processed via a handler
     * sent on the created {@link #threadName} running HandlerThread.
     *
     * @param intent  new Intent added in the queue
     * @param flags
     * @param startId
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Every start goes through onStart, so both entry points queue requests the same way.
        onStart(intent, startId);
        // If system kills Service due to low memory, restart when resources become available. In
        // this case keep the service's status active.
        return redeliver ? Service.START_REDELIVER_INTENT
                : Service.START_NOT_STICKY;
    }

    public final class ServiceHandler extends Handler {

        /**
         * Negative so it cannot collide with request messages, whose what stays 0.
         */
        public static final int MSG_STOP_SELF = -1;

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_STOP_SELF) {
                Log.d(LOG_TAG, "handleMessage: MSG_STOP_SELF");
                // Clears every queued request and timer before stopping. Requests still waiting
                // are discarded.
                BaseIntentService.getHandler(BaseIntentService.this).removeCallbacksAndMessages(null); //清空Handler
                stopSelf(); //销毁Service
            } else {
                // Runs on the worker thread, one message at a time in arrival order.
                dispatchIntent(BaseIntentService.this, (Intent) msg.obj);//消费或分发 Intent
            }
        }
    }


    public static ServiceHandler getHandler(BaseIntentService service) {
        return service.handler;
    }

    public static void dispatchIntent(BaseIntentService service, Intent msg) {
        service.processIntent(msg);
    }

    private void processIntent(@Nullable Intent intent) {
        // Removing the pending stop first restarts the idle timer, so the service stops 2.5
        // minutes after the last request finishes.
        handler.removeMessages(ServiceHandler.MSG_STOP_SELF);
        onHandleIntent(intent);
        handler.sendEmptyMessageDelayed(ServiceHandler.MSG_STOP_SELF, STOP_DELAY_MILLIS);//2.5 min
    }

    public void setRedeliver(boolean enabled) {
        redeliver = enabled;
    }
}
