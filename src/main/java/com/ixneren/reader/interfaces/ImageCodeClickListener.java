package com.ixneren.reader.interfaces;

/**
 * The image-captcha dialog's buttons: cancel, or confirm with the code the user typed.
 */
public interface ImageCodeClickListener {
    void cancel();

    void onConfirm(String verifyCode);
}
