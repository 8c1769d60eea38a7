/*
 * Carries the DynamicEvent open call into its advised body. run re-dispatches it with the captured
 * target, params and join point.
 */
package app.stats.dynamic;

import app.report.params.DynamicParams;

import com.rallerel.mpdt.statistics.channel.DynamicEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the advised body of {@link DynamicEvent}. */
public class DynamicEventOpenCall extends AroundClosure {
    public DynamicEventOpenCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // State comes from the constructor's array, not from run's args, so arguments handed to
        // run are not passed on.
        Object[] state = this.state;
        DynamicEvent.openAroundBody((DynamicEvent) state[0], (DynamicParams) state[1], (JoinPoint) state[2]);
        return null;
    }
}
