/*
 * Listens for telephony call-state changes and, when a call is ringing or has been picked up,
 * posts a PauseVoiceReaderEvent on the default EventBus so that subscribers stop reading aloud.
 * The idle state does nothing, and service-state changes go to the base listener.
 */
package com.ixneren.reader.receive.listener;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.ixneren.reader.support.PauseVoiceReaderEvent;

import org.greenrobot.eventbus.EventBus;

public class CustomPhoneStateListener extends PhoneStateListener {
    public Context mContext;

    public CustomPhoneStateListener(Context context){
        mContext = context;
    }

    // 来电或通话中时暂停语音朗读
    @Override
    public void onCallStateChanged(int state, java.lang.String incomingNumber) {
        // Ringing and off-hook post the same event, so a pause is sent both when a call arrives
        // and when it is answered. Going back to idle does not resume reading.
        switch ( state ) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
                EventBus.getDefault().post(new PauseVoiceReaderEvent());
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                EventBus.getDefault().post(new PauseVoiceReaderEvent());
                break;
            case TelephonyManager.CALL_STATE_IDLE:

                break;
        }
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
    }
}
