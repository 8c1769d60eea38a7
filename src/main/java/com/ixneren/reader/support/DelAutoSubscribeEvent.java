package com.ixneren.reader.support;

import com.ixneren.reader.model.AutoSubscribeListResult;

/**
 * A book is to be removed from auto-subscribe.
 */
public class DelAutoSubscribeEvent {
    public AutoSubscribeListResult.DataBean item;

    public DelAutoSubscribeEvent(AutoSubscribeListResult.DataBean item) {
        this.item = item;
    }
}
