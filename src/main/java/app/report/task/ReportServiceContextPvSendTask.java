/*
 * Around closure for ReportService.sendPvFromBack; it takes the same five slots as
 * ReportServiceContextPvTask (service, Context, string, BasePvLob, join point) but calls a
 * different method. run returns null.
 */
package app.report.task;

import android.content.Context;

import com.cyvenor.reporter.ReportService;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServiceContextPvSendTask extends AroundClosure {

    public ReportServiceContextPvSendTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ReportService.sendPvFromBack((ReportService) this.state[0], (Context) this.state[1], (String) this.state[2], (BasePvLob) this.state[3],
                (JoinPoint) this.state[4]);
        return null;
    }

}
