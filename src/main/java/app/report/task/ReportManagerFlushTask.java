/*
 * Around closure that calls ReportManager.reportPvOnBackgroundImpl with the manager and join point
 * from its state, returning null and letting any Throwable escape.
 */
package app.report.task;

import com.cyvenor.reporter.ReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportManagerFlushTask extends AroundClosure {

    public ReportManagerFlushTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ReportManager.reportPvOnBackgroundImpl((ReportManager) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }

}
