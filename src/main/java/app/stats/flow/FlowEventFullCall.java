/*
 * Lets around advice proceed into the FlowEvent full body. It rebuilds the call from the state
 * array: the target, three long values, two strings and the join point.
 */
package app.stats.flow;

import com.rallerel.mpdt.statistics.flow.FlowEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ closure that runs the advised body of {@link FlowEvent}. */
public class FlowEventFullCall extends AroundClosure {
    public FlowEventFullCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 to 3 hold boxed values that Conversions.longValue unboxes to long. Slots 4 and 5
        // are strings, and the join point is last, at index 6.
        FlowEvent.fullAroundBody((FlowEvent) state[0], Conversions.longValue(state[1]), Conversions.longValue(state[2]), Conversions.longValue(state[3]), (String) state[4], (String) state[5], (JoinPoint) state[6]);
        return null;
    }
}
