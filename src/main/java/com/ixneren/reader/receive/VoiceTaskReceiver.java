package com.ixneren.reader.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.support.CancelVoiceTaskEvent;

import k.b.a.c_2;

public class VoiceTaskReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        c_2.e().c(new CancelVoiceTaskEvent());

    }
}
