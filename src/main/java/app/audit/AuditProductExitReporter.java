/*
 * Posts a caller-built click parameter set to the fixed product-exit audit URL that getDispatchUrl
 * returns, and sends nothing when the parameters are null.
 */
package app.audit;

import android.content.Context;

import app.analytics.event.ReportResultCallback;
import app.report.event.BaseReporter;
import app.report.params.ClickReportParams;

import com.rallerel.imgo.net.RequestParams;

public class AuditProductExitReporter extends BaseReporter {

    public AuditProductExitReporter(Context context) {
        super(context);
    }

    public static AuditProductExitReporter create(Context context) {
        return new AuditProductExitReporter(context);
    }

    public void reportExit(ClickReportParams clickReportParams) {
        if (null == clickReportParams) {
            return;
        }

        RequestParams params = clickReportParams.toRequestParams();

        // The callback overrides only onFailure, with an empty body, so a failed post triggers no
        // action here.
        dispatcher.postFormWithCallback(getDispatchUrl(), params, new ReportResultCallback() {
            @Override
            public void onFailure(int code, String msg, Throwable throwable) {

            }
        });
    }

    @Override
    public String getDispatchUrl() {
        return "http://audit.aaa.example/audit_product_exit.html";
    }
}
