package app.report.params;

import com.rallerel.imgo.net.RequestParams;

/** The report params of one channel feed item. */
public class FeedParams extends RequestParams {
}
