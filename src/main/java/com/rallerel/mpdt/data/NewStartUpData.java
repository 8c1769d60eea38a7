package com.rallerel.mpdt.data;

import com.rallerel.imgo.net.RequestParams;

/** The start-up timing report (event_newst): module and its timings in lob. */
public class NewStartUpData extends CommonData {
    public String logtype = "newst";
    public String lob;

    public void setLob(String lob) { this.lob = lob; }
    public String getLob() { return lob; }

    public RequestParams createBaseRequestParams() {
        return createRequestParams();
    }
}
