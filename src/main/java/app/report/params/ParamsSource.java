package app.report.params;

import com.rallerel.imgo.net.RequestParams;

/** Gives the base params of a report; the caller of the reporter hands it in. */
public interface ParamsSource {
    RequestParams buildParams();
}
