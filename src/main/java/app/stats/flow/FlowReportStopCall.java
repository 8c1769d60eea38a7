/*
 * Runs the advised FlowReportManager stop body when around advice proceeds, using the target and
 * join point kept as closure state.
 */
package app.stats.flow;

import com.rallerel.mpdt.statistics.flow.FlowReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the advised body of {@link FlowReportManager}. */
public class FlowReportStopCall extends AroundClosure {
    public FlowReportStopCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Index 0 must be the manager and index 1 the join point. Null is returned for the void
        // body.
        FlowReportManager.stopAroundBody((FlowReportManager) state[0], (JoinPoint) state[1]);
        return null;
    }
}
