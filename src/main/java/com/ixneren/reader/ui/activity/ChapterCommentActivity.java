package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * A chapter's comments.
 */
public class ChapterCommentActivity extends PlainScreenActivity {

    public static void start(Context context, Object type, Object bookId, Object chapterId, Object chapterName) {
        Intent intent = new Intent(context, ChapterCommentActivity.class);
        intent.putExtra("type", String.valueOf(type));
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("chapterId", String.valueOf(chapterId));
        intent.putExtra("chapterName", String.valueOf(chapterName));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_chapter_comment_activity;
    }
}
