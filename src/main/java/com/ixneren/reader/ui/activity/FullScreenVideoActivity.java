package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * A book video.
 * Plain form: the screen shows its title and the extras its Intent carries.
 */
public class FullScreenVideoActivity extends BaseActivity {

    /** The player handed over by the page that opens full screen. */
    public static com.ixneren.reader.view.video.AliYunVideoPlayerView sPlayerView;

    public static void start(Context context, Object videoType, Object videoUrl, Object videoCover, Object book) {
        Intent intent = new Intent(context, FullScreenVideoActivity.class);
        intent.putExtra("videoType", String.valueOf(videoType));
        intent.putExtra("videoUrl", String.valueOf(videoUrl));
        intent.putExtra("videoCover", String.valueOf(videoCover));
        intent.putExtra("book", String.valueOf(book));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain_screen;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        StringBuilder info = new StringBuilder(getString(R.string.screen_full_screen_video_activity));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                info.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        ((TextView) findViewById(R.id.tv_screen_info)).setText(info);    }
}
