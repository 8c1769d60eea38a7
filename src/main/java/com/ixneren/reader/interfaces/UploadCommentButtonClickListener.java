package com.ixneren.reader.interfaces;

/** Told the text of a comment when its input dialog's send button is pressed. */
public interface UploadCommentButtonClickListener {
    void send(String commentText);
}
