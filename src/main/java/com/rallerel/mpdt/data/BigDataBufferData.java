package com.rallerel.mpdt.data;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;

/** The common part of a buffer report for the given user. */
public class BigDataBufferData extends CommonData {
    public String uid;
    public String pkg;

    public BigDataBufferData(Context context, String userId) {
        this.uid = userId;
        this.pkg = context == null ? null : context.getPackageName();
    }

    public RequestParams getRequestParams(Context context) {
        return createRequestParams();
    }
}
