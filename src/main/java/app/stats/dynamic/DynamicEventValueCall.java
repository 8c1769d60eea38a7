package app.stats.dynamic;

import com.rallerel.mpdt.statistics.channel.DynamicEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the advised body of {@link DynamicEvent} and returns its value. */
public class DynamicEventValueCall extends AroundClosure {
    /**
     * Only slot 0 is read, and it must be the JoinPoint.
     */
    public DynamicEventValueCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored; the body's result is passed back as is.
        return DynamicEvent.valueAroundBody((JoinPoint) this.state[0]);
    }
}
