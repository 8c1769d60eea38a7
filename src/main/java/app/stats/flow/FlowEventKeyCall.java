/*
 * Proceeds from around advice into the FlowEvent key body, replaying the target, an int, three
 * strings and the join point held in the closure state.
 */
package app.stats.flow;

import com.rallerel.mpdt.statistics.flow.FlowEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** AspectJ closure that runs the advised body of {@link FlowEvent}. */
public class FlowEventKeyCall extends AroundClosure {
    public FlowEventKeyCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is unboxed by Conversions.intValue. Slots 2 to 4 are strings and slot 5 is the
        // join point.
        FlowEvent.keyAroundBody((FlowEvent) state[0], Conversions.intValue(state[1]), (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
