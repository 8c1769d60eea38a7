package app.stats.dynamic;

import app.report.params.DynamicParams;

import com.rallerel.mpdt.statistics.channel.DynamicEvent;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the advised body of {@link DynamicEvent} with a map argument. */
public class DynamicEventMapCall extends AroundClosure {
    /**
     * state must hold, in order, the DynamicEvent, the DynamicParams, the Map and the JoinPoint.
     */
    public DynamicEventMapCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // args is ignored; only the captured state is used, and null is returned because the body
        // returns nothing.
        DynamicEvent.mapAroundBody((DynamicEvent) state[0], (DynamicParams) state[1], (Map) state[2], (JoinPoint) state[3]);
        return null;
    }
}
