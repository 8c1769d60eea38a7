/*
 * Around closure for ReportService.sendCv with six state slots: service, Context, two strings, a
 * BaseCvLob and the join point. run forwards them in slot order and returns null, and a misordered
 * state array fails at the casts.
 */
package app.report.task;

import android.content.Context;

import com.cyvenor.reporter.ReportService;
import com.cyvenor.reporter.data.cv.lob.BaseCvLob;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportServiceContextCvTask extends AroundClosure {

    public ReportServiceContextCvTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ReportService.sendCv((ReportService) this.state[0], (Context) this.state[1], (String) this.state[2],
                (String) this.state[3], (BaseCvLob) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }

}
