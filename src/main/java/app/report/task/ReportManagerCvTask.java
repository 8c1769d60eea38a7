/*
 * Around closure for ReportManager.subscribeImpl; state holds the manager, three strings and the
 * join point.
 */
package app.report.task;

import com.cyvenor.reporter.ReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportManagerCvTask extends AroundClosure {

    public ReportManagerCvTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The three strings are passed in slot order 1, 2, 3, so swapping slots changes which
        // argument each becomes; run then returns null.
        ReportManager.subscribeImpl((ReportManager) this.state[0], (String) this.state[1], (String) this.state[2],
                (String) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }

}
