package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * A book video.
 */
public class FullScreenVideoActivity extends PlainScreenActivity {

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
    protected int screenTitle() {
        return R.string.screen_full_screen_video_activity;
    }
}
