/*
 * Event-name constants for channel and feed show reports, plus three public id fields that carry
 * no logic and start as null.
 */
package app.report.params;

public class ChannelShowEvents {
    public final static String EVENT_CH_BANNER_SHOW = "chbannershow";
    public final static String EVENT_CH_TOPIC_SHOW = "chtopicshow";
    public final static String EVENT_CH_HOT_SHOW = "chhotshow";
    public final static String EVENT_CH_FWATCH_SHOW = "chfwatchshow";
    public final static String EVENT_NEWS_FEED_SHOW = "newsfeedshow";
    public final static String EVENT_CH_FEED_SHOW = "chfeedshow";
    public String channelId;
    public String blockId;
    public String tabId;
}
