/*
 * Sends a playback speed event: the PlaySpeedData builds its own request params, which go to one
 * fixed dispatcher URL, the same for overseas devices. A null data object is ignored.
 */
package app.analytics.event;

import android.content.Context;

import app.report.event.BaseReporter;

import com.rallerel.mpdt.data.PlaySpeedData;

/**
 * 倍速上报
 */

public class PlaySpeedReporter extends BaseReporter {

    public static PlaySpeedReporter create(Context context) {
        return new PlaySpeedReporter(context);
    }

    public PlaySpeedReporter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getDispatchUrl() {
        return "https://aphone.v1.example/dispatcher.do";
    }


    public void reportPlaySpeed(PlaySpeedData playSpeedData) {
        if (playSpeedData != null) {
            reportClient.send(getDispatchUrl(), playSpeedData.getRequestParams());
        }
    }
}
