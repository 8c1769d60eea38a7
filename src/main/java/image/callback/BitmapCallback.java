/*
 * Callback that receives either a decoded Bitmap or a bare error signal.
 */
package image.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);

    void onError();
}
