/*
 * Decodes the bytes collected in the inherited buffer into a Bitmap; the result is null when
 * nothing was written or when the bytes don't decode as an image.
 */
package app.httpdns;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

public class BitmapBuffer extends ResponseBuffer {

    @Nullable
    public Bitmap toBitmap() {
        if (buffer != null) {
            final byte[] data = buffer.toByteArray();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        return null;
    }


}
