/*
 * Lets around advice proceed into the ChannelClickFeedEvent attach body. The target, FeedParams
 * and join point are replayed from the state array given at construction.
 */
package app.stats.feed;

import app.report.params.FeedParams;

import com.rallerel.mpdt.statistics.feed.ChannelClickFeedEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the advised body of {@link ChannelClickFeedEvent}. */
public class ChannelClickFeedAttachCall extends AroundClosure {
    public ChannelClickFeedAttachCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // run's own args are ignored. Slots 0 to 2 must be the event, the params and the join
        // point, or the casts throw.
        ChannelClickFeedEvent.attachAroundBody((ChannelClickFeedEvent) state[0], (FeedParams) state[1], (JoinPoint) state[2]);
        return null;
    }
}
