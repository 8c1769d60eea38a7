package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ixneren.reader.R;

/**
 * A paragraph comment with its replies.
 */
public class ParagraphCommentDetailActivity extends PlainScreenActivity {

    public static void startActivity(Context context, Object commentId, Object bookId, Object chapterId, Object paragraphId) {
        Intent intent = new Intent(context, ParagraphCommentDetailActivity.class);
        intent.putExtra("commentId", String.valueOf(commentId));
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("chapterId", String.valueOf(chapterId));
        intent.putExtra("paragraphId", String.valueOf(paragraphId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** As above, with the flag that the comment lists pass last (true for replies). */
    public static void startActivity(Context context, Object commentId, Object bookId, Object chapterId, Object paragraphId,
                                     boolean isReply) {
        Intent intent = new Intent(context, ParagraphCommentDetailActivity.class);
        intent.putExtra("commentId", String.valueOf(commentId));
        intent.putExtra("bookId", String.valueOf(bookId));
        intent.putExtra("chapterId", String.valueOf(chapterId));
        intent.putExtra("paragraphId", String.valueOf(paragraphId));
        intent.putExtra("isReply", isReply);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int screenTitle() {
        return R.string.screen_paragraph_comment_detail_activity;
    }
}
