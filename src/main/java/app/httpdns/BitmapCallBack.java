/*
 * Turns a response channel into a Bitmap for HTTP callbacks; only a BitmapBuffer channel is
 * decoded, and any other buffer type yields null.
 */
package app.httpdns;

import android.graphics.Bitmap;

import com.cyvenor.task.http.HttpCallBack;

public abstract class BitmapCallBack extends HttpCallBack<Bitmap> {
    @Override
    public Bitmap parseChannel(ResponseBuffer buffer) throws Exception {
        if (buffer instanceof BitmapBuffer) {
            return ((BitmapBuffer) buffer).toBitmap();
        }

        return null;
    }
}
