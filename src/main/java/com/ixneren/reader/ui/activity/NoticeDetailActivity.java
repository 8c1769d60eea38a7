package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * A notice.
 */
public class NoticeDetailActivity extends PlainScreenActivity {

    public static void startActivity(Context context, Object title, Object time, Object url, Object content) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("title", String.valueOf(title));
        intent.putExtra("time", String.valueOf(time));
        intent.putExtra("url", String.valueOf(url));
        intent.putExtra("content", String.valueOf(content));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_notice_detail_activity;
    }
}
