package com.ixneren.reader.view.reader;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MyRadioGroup;

/**
 * The listening bar: whether the voice is read online or offline, and the sleep timer, whose
 * choice it hands on in minutes (-1 when the timer is switched off).
 */
public class VoiceControllerView extends FrameLayout {

    public interface TimerCallback {
        void onReadTimeChanged(int readTime);
    }

    private final MyRadioGroup timerGroup;
    private final TextView modeText;
    private TimerCallback callback;

    public VoiceControllerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_reader_voice_controller, this, true);
        modeText = findViewById(R.id.tv_voice_mode);
        timerGroup = findViewById(R.id.rg_reader_timer);
        timerGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (callback != null) {
                callback.onReadTimeChanged(minutes(checkedId));
            }
        });
    }

    private static int minutes(int radioId) {
        if (radioId == R.id.rb_reader_timer_15) {
            return 15;
        } else if (radioId == R.id.rb_reader_timer_30) {
            return 30;
        } else if (radioId == R.id.rb_reader_timer_60) {
            return 60;
        }
        return -1;
    }

    public void setCallBack(TimerCallback callback) {
        this.callback = callback;
    }

    public void selectOption(int radioId) {
        timerGroup.check(radioId);
    }

    public void setReadOnlineOrOffline(boolean online) {
        modeText.setText(online ? "在线朗读" : "离线朗读");
    }
}
