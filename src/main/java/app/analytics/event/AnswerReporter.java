/*
 * Sends answer records as form posts to one fixed endpoint, one request per call and without
 * retry; create and the constructor are two equal ways to build a reporter around a context.
 */
package app.analytics.event;

import android.content.Context;

import app.report.event.BaseReporter;

import com.rallerel.mpdt.data.AnswerData;

public class AnswerReporter extends BaseReporter {
    public static final String EVENT_NAME = "AnswerEvent";

    public AnswerReporter(Context context) {
        super(context);
    }

    public static AnswerReporter create(Context context) {
        return new AnswerReporter(context);
    }

    @Override
    public String getDispatchUrl() {
        return "https://answer.api.stats.example/log/pv.php";
    }

    /**
     * A null record is ignored; otherwise the record supplies its own request parameters.
     */
    public void reportAnswer(AnswerData answerData) {
        if (answerData == null) {
            return;
        }
        dispatcher.postFormNoRetry(getDispatchUrl(), answerData.createRequestParams());
    }
}
