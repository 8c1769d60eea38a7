package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * Writing a book comment; the caller waits for its result.
 */
public class CommentBookActivity extends PlainScreenActivity {

    public static void startActivityForResult(Activity context, Object type, Object bookId, Object score, int requestCode) {
        Intent intent = new Intent(context, CommentBookActivity.class);
        intent.putExtra("type", String.valueOf(type));
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("score", String.valueOf(score));
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_comment_book_activity;
    }
}
