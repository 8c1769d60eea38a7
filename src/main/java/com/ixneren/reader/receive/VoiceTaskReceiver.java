/*
 * Broadcast receiver that ignores the intent's contents and posts a CancelVoiceTaskEvent on the
 * default EventBus whenever it receives any broadcast.
 */
package com.ixneren.reader.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.support.CancelVoiceTaskEvent;

import org.greenrobot.eventbus.EventBus;

public class VoiceTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new CancelVoiceTaskEvent());

    }
}
