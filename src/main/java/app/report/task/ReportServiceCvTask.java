/*
 * Around closure for ReportService.doHandleActionCv; unlike ReportServiceContextCvTask it carries
 * no Context, so its state is the service, two strings, a BaseCvLob and the join point. run
 * returns null.
 */
package app.report.task;

import com.cyvenor.reporter.ReportService;
import com.cyvenor.reporter.data.cv.lob.BaseCvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServiceCvTask extends AroundClosure {

    public ReportServiceCvTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ReportService.doHandleActionCv((ReportService) this.state[0], (String) this.state[1],
                (String) this.state[2], (BaseCvLob) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }

}
