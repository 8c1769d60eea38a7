/*
 * Around closure for ReportService.dispatchIntent; state holds the service, the Intent and the
 * join point, and run forwards them, returns null and lets exceptions through.
 */
package app.report.task;

import android.content.Intent;

import com.cyvenor.reporter.ReportService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServiceIntentAsyncTask extends AroundClosure {

    public ReportServiceIntentAsyncTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ReportService.dispatchIntent((ReportService) this.state[0], (Intent) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
