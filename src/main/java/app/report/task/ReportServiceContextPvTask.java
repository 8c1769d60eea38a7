/*
 * Around closure for ReportService.sendPv; run casts the state slots to service, Context, string,
 * BasePvLob and join point, calls sendPv with them and returns null, letting exceptions propagate.
 */
package app.report.task;

import android.content.Context;

import com.cyvenor.reporter.ReportService;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServiceContextPvTask extends AroundClosure {

    public ReportServiceContextPvTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ReportService.sendPv((ReportService) this.state[0], (Context) this.state[1], (String) this.state[2], (BasePvLob) this.state[3],
                (JoinPoint) this.state[4]);
        return null;
    }

}
