/*
 * Lets around advice proceed into the FlowReportManager full body. It replays the target, three
 * long values, two strings and the join point from the array captured at construction.
 */
package app.stats.flow;

import com.rallerel.mpdt.statistics.flow.FlowReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ closure that runs the advised body of {@link FlowReportManager}. */
public class FlowReportFullCall extends AroundClosure {
    public FlowReportFullCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots 1 to 3 are unboxed to long by Conversions.longValue. Indices 4 and 5 are strings
        // and index 6 is the join point; run's own args are ignored.
        FlowReportManager.fullAroundBody((FlowReportManager) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), Conversions.longValue(state[3]), (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
