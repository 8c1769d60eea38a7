package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

/** Base of the beans of the newer logtype events; status is the event's state flag. */
public class BaseBeanNew extends BaseBean {
    public String status = "";

    public BaseBeanNew(Context context) {
        super(context);
    }
}
