/*
 * Around closure for ReportService.doHandleActionPv: run unpacks the service, string, BasePvLob
 * and join point from slots 0 to 3, passes them on and returns null.
 */
package app.report.task;

import com.cyvenor.reporter.ReportService;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServicePvTask extends AroundClosure {

    public ReportServicePvTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ReportService.doHandleActionPv((ReportService) this.state[0], (String) this.state[1], (BasePvLob) this.state[2],
                (JoinPoint) this.state[3]);
        return null;
    }
}
