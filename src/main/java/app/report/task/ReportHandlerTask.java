/*
 * Wraps ReportService.ReportHandler.doHandleMessage in an AspectJ around closure; run passes the
 * handler, Message and join point from the state array and returns null, letting any Throwable
 * propagate.
 */
package app.report.task;

import android.os.Message;

import com.cyvenor.reporter.ReportService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportHandlerTask extends AroundClosure {

    public ReportHandlerTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ReportService.ReportHandler.doHandleMessage((ReportService.ReportHandler) this.state[0], (Message) this.state[1],
                (JoinPoint) this.state[2]);
        return null;
    }

}
