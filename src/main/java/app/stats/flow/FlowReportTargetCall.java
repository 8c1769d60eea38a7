/*
 * Lets around advice proceed into the FlowReportManager target body, rebuilding the call from the
 * target, an int, a string and the join point in the state array.
 */
package app.stats.flow;

import com.rallerel.mpdt.statistics.flow.FlowReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ closure that runs the advised body of {@link FlowReportManager}. */
public class FlowReportTargetCall extends AroundClosure {
    public FlowReportTargetCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 1 is unboxed to int by Conversions.intValue. Slot 2 is the string and slot 3 the
        // join point.
        FlowReportManager.targetAroundBody((FlowReportManager) state[0], Conversions.intValue(state[1]), (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
