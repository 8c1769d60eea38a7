/*
 * Around closure for ReportService.doHandleActionPvFromBack; its state of service, string,
 * BasePvLob and join point has the same layout as ReportServicePvTask's, which calls
 * doHandleActionPv instead. run returns null.
 */
package app.report.task;

import com.cyvenor.reporter.ReportService;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServicePvSendTask extends AroundClosure {

    public ReportServicePvSendTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ReportService.doHandleActionPvFromBack((ReportService) this.state[0], (String) this.state[1], (BasePvLob) this.state[2],
                (JoinPoint) this.state[3]);
        return null;
    }

}
