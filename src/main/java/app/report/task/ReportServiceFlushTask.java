/*
 * Around closure whose run calls ReportService.initCollectors with the service and the join point
 * from its state, then returns null.
 */
package app.report.task;

import com.cyvenor.reporter.ReportService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServiceFlushTask extends AroundClosure {

    public ReportServiceFlushTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ReportService.initCollectors((ReportService) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }

}
