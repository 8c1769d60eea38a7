package com.ixneren.reader.view;

import com.ixneren.reader.interfaces.UploadCommentButtonClickListener;

/**
 * The comment input dialog's callbacks, for callers that also hear the emoticons picked. The
 * dialog itself is DialogUtils.showCommentInputDialog.
 */
public class CommentInputDialog {

    public interface OnCommentResultListener extends UploadCommentButtonClickListener {
        /** The text was sent; true when the dialog may close. */
        boolean onCommentSubmit(String commentContent);

        void OnEmotionSelected(String name);

        @Override
        default void send(String commentText) {
            onCommentSubmit(commentText);
        }
    }
}
