/*
 * Around closure whose run calls ReportService.startHandlerThread with the service and the join
 * point from its state, then returns null.
 */
package app.report.task;

import com.cyvenor.reporter.ReportService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServiceStopTask extends AroundClosure {

    public ReportServiceStopTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ReportService.startHandlerThread((ReportService) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }

}
