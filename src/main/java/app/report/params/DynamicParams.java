package app.report.params;

import com.rallerel.imgo.net.RequestParams;

/** The report params of one dynamic (channel) entry. */
public class DynamicParams extends RequestParams {
}
