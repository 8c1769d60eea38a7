package app.stats.feed;

import com.rallerel.mpdt.statistics.feed.ChannelClickFeedEvent;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the advised body of {@link ChannelClickFeedEvent} with a map argument. */
public class ChannelClickFeedMapCall extends AroundClosure {
    /**
     * state must hold, in order, the ChannelClickFeedEvent, a HashMap and the JoinPoint.
     */
    public ChannelClickFeedMapCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // args is ignored; null is returned because the body returns nothing.
        ChannelClickFeedEvent.mapAroundBody((ChannelClickFeedEvent) state[0], (HashMap) state[1], (JoinPoint) state[2]);
        return null;
    }
}
