/*
 * Around closure for ReportService.postToHandler; run takes the service, Intent and join point
 * from slots 0 to 2, calls postToHandler and returns null.
 */
package app.report.task;

import android.content.Intent;

import com.cyvenor.reporter.ReportService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServiceIntentTask extends AroundClosure {

    public ReportServiceIntentTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ReportService.postToHandler((ReportService) this.state[0], (Intent) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
