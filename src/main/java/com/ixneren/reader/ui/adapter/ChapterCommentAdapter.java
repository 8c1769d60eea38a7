package com.ixneren.reader.ui.adapter;

import android.content.Context;

/**
 * Chapter comments of a book: each comment is a forum row, drawn as the holder draws it on the
 * chapter comments page (writer, time, text, 赞, replies; a tap opens the comment).
 */
public class ChapterCommentAdapter extends ForumPostAdapter {

    public ChapterCommentAdapter(Context context) {
        super(context);
    }
}
