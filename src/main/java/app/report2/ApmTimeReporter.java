/*
 * Periodically uploads stored API timing records. A countdown timer, created with a Long.MAX_VALUE
 * length and a five-minute step, calls reportApm on each tick. reportApm drains ApiTimeStore and
 * posts the records as a JSON array, writing them back on failure so the next tick sends them
 * again.
 */
package app.report2;

import android.content.Context;

import app.analytics.event.ApiTimeStore;
import app.analytics.event.ReportResultCallback;
import app.stats2.CountdownTimer;
import app.stats2.StatisticsReporter;
import app.util2.StringUtils;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.bigdata.APITimeMark;

public class ApmTimeReporter extends CountdownTimer {

    /**
     * 5 * 60 * 1000 = 300000 ms between ticks.
     */
    public static final long REPORT_INTERVAL_MS = 5 * 60 * 1000L;

    public ApiTimeStore dataStore;

    public StatisticsReporter httpClient = StatisticsReporter.getInstance();

    public ApmTimeReporter(Context context) {
        super(Long.MAX_VALUE, REPORT_INTERVAL_MS);
        dataStore = ApiTimeStore.getInstance(context);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        reportApm();
    }

    @Override
    public void onFinish() {
    }


    private void reportApm() {
        try {
            // readAndReset fetches the stored APITimeMark text and resets the store. A null or
            // empty result means there is nothing to send, so no request is made.
            String content = dataStore.readAndReset(APITimeMark.class);

            if (StringUtils.isEmpty(content)) return;

            StringBuilder jsonArray = new StringBuilder(content.length());
            // Wrapping the stored text in brackets turns it into a JSON array body: content X is
            // posted as [X].
            jsonArray.append("[").append(content).append("]");
            httpClient.postJsonWithCallback("http://apm.log.example/v1.gif", jsonArray.toString(), new ReportResultCallback() {
                @Override
                public void onSuccess(String responseJson) {
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                    // put the unsent records back so they are retried on the next tick
                    ThreadManager.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The write-back runs as a ThreadManager task rather than on the
                            // thread that delivers the callback.
                            dataStore.writeRecords(content, APITimeMark.class);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
