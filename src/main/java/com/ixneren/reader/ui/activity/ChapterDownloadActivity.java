package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Downloading a book's chapters.
 */
public class ChapterDownloadActivity extends PlainScreenActivity {

    public static void startActivity(Context context, Object bookId, Object title) {
        Intent intent = new Intent(context, ChapterDownloadActivity.class);
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("title", String.valueOf(title));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_chapter_download_activity;
    }
}
