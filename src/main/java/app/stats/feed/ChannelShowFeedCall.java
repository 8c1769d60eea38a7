/*
 * Lets around advice proceed into the ChannelShowFeedEvent show body. It replays the target, two
 * strings and the join point from the state array.
 */
package app.stats.feed;

import com.rallerel.mpdt.statistics.feed.ChannelShowFeedEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the advised body of {@link ChannelShowFeedEvent}. */
public class ChannelShowFeedCall extends AroundClosure {
    public ChannelShowFeedCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The layout is index 0 event, 1 and 2 the strings, 3 the join point. run declares no
        // checked exception.
        ChannelShowFeedEvent.showAroundBody((ChannelShowFeedEvent) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
