package app.stats.feed;

import com.rallerel.mpdt.statistics.feed.ChannelClickFeedEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ closure that runs the advised body of {@link ChannelClickFeedEvent} and returns its value. */
public class ChannelClickFeedValueCall extends AroundClosure {
    /**
     * Only slot 0 is read, and it must be the JoinPoint.
     */
    public ChannelClickFeedValueCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored; the body's result is passed back as is.
        return ChannelClickFeedEvent.valueAroundBody((JoinPoint) this.state[0]);
    }
}
