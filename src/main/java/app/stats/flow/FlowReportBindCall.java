/*
 * Lets around advice proceed into the FlowReportManager bind body. The only captured values are
 * the target and the join point.
 */
package app.stats.flow;

import com.rallerel.mpdt.statistics.flow.FlowReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the advised body of {@link FlowReportManager}. */
public class FlowReportBindCall extends AroundClosure {
    public FlowReportBindCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state needs just two slots: index 0 is the manager and index 1 is the join point.
        FlowReportManager.bindAroundBody((FlowReportManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
