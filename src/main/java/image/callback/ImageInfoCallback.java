/*
 * Result callback that delivers ImageInfo; onSuccess does nothing and onError stays abstract.
 */
package image.callback;

import com.facebook.imagepipeline.image.ImageInfo;

public abstract class ImageInfoCallback implements ResultCallback {

    public abstract void onImageInfo(ImageInfo info);

    @Override
    public void onSuccess() {

    }
}
