/*
 * Around closure for ReportManager.reportPvImpl: state slots 0 to 3 hold the manager, a string, a
 * BasePvLob and the join point, which run forwards in that order before returning null.
 */
package app.report.task;

import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportManagerPvTask extends AroundClosure {

    public ReportManagerPvTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ReportManager.reportPvImpl((ReportManager) this.state[0], (String) this.state[1], (BasePvLob) this.state[2],
                (JoinPoint) this.state[3]);
        return null;
    }

}
