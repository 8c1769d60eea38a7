package com.rallerel.mpdt.data;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;

/** The common part of a buffer report for the given user. */
public class BigDataBufferData extends CommonData {
    public String appkey;
    public String uid;

    public BigDataBufferData(String appKey, String userId) {
        this.appkey = appKey;
        this.uid = userId;
    }

    public RequestParams getRequestParams(Context context) {
        return createRequestParams();
    }
}
