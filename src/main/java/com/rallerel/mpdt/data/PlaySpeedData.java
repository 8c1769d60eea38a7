package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/** A play-speed change report. */
public class PlaySpeedData extends CommonData {
    public String act = "speed";
    public String speed;

    public RequestParams getRequestParams() {
        return createRequestParams();
    }
}
