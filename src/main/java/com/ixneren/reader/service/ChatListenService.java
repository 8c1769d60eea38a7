/*
 * Holds audio focus on the music stream while the service runs. Any focus change other than a gain
 * pauses voice reading: the service posts PauseVoiceReaderEvent, gives up focus and immediately
 * requests it again so that the listener stays registered for the next interruption. A later gain
 * only logs, if a pause happened earlier, and nothing here resumes playback.
 */
package com.ixneren.reader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;

import app.util.LogUtils;

import com.ixneren.reader.support.PauseVoiceReaderEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 音频焦点监听
 **/
public class ChatListenService extends Service {

    public static final String TAG = "ChatListenService";
    public boolean isChangeToPause = false;
    public AudioManager ams = null;

    @Override
    public void onCreate() {
        // Focus is requested before super.onCreate, as soon as the service is created.
        initAudio();
        super.onCreate();
    }

    /**
     * Loss, transient loss and ducking all fall into the default branch. isChangeToPause is set
     * there and never reset in this class.
     */
    public final AudioManager.OnAudioFocusChangeListener mAudioFocusListener =
            (int focusChange) -> {
                LogUtils.debug(TAG, (Object) ("focusChange----------" + focusChange));
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (isChangeToPause) {
                            LogUtils.debug(TAG, (Object) ("playResume()" + focusChange));
                        }
                        break;
                    default:
                        isChangeToPause = true;
                        EventBus.getDefault().post(new PauseVoiceReaderEvent());
                        LogUtils.debug(TAG, (Object) ("playPause()" + focusChange));
                        // Abandoning first and then requesting again replaces the old request with
                        // a fresh one, and initAudio also fetches the AudioManager again.
                        abandon();
                        initAudio();
                        break;
                }
            };

    /**
     * 放弃获取焦点------------
     */
    private void abandon() {
        if (null != ams) {
            ams.abandonAudioFocus(mAudioFocusListener);
        }
    }

    /**
     * 初始化焦点------------
     */
    private void initAudio() {
        ams = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != ams) {
            int requestAudioFocus = ams.requestAudioFocus(mAudioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            LogUtils.debug(TAG, (Object) ("requestAudioFocus：" + requestAudioFocus));
        }
    }

    public ChatListenService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping focus on destroy unregisters the listener, so no pause events follow once the
        // service stops.
        abandon();
        LogUtils.debug(TAG, (Object) "onDestroy()");
    }

}
