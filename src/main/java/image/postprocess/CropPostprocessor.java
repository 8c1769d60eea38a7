/*
 * Fresco postprocessor that crops a bitmap to a region given as fractions of its size. Each ratio
 * is scaled by the source dimensions, the spans and offsets are clamped into the bitmap, and the
 * result comes back as a new bitmap from the platform factory.
 */
package image.postprocess;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

public class CropPostprocessor extends BasePostprocessor {

    public Region region;

    /**
     * The region must be non-null, because the static getters read its fields directly and would
     * throw NullPointerException.
     */
    public CropPostprocessor(Region region) {
        this.region = region;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap bitmap, PlatformBitmapFactory platformBitmapFactory) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each product is truncated toward zero: width 800 with xRatio 0.25 and widthRatio 0.5
        // gives left 200 and cropWidth 400.
        int left = (int) (Region.getXRatio(region) * width);
        int top = (int) (Region.getYRatio(region) * height);
        int cropWidth = (int) (Region.getWidthRatio(region) * width);
        int cropHeight = (int) (Region.getHeightRatio(region) * height);
        // Both spans are clamped. Height is capped, then top moves up so the crop ends
        // at the bottom edge. For example, height 1000, top 900, crop 200 gives top 800.
        // Width and left are clamped the same way against the right edge.
        if (cropWidth > width) {
            cropWidth = width;
        }
        // For example, width 800 with left 720 and cropWidth 400 moves left back to 400.
        if (left + cropWidth > width) {
            left = width - cropWidth;
        }
        if (left < 0) {
            left = 0;
        }
        if (cropHeight > height) {
            cropHeight = height;
        }
        if (top + cropHeight > height) {
            top = height - cropHeight;
        }
        if (top < 0) {
            top = 0;
        }
        return platformBitmapFactory.createBitmap(bitmap, left, top, cropWidth, cropHeight);
    }

    /**
     * Crop rectangle as fractions, where x and y place the top-left corner, width and height set
     * the span, and 1.0 means the full dimension.
     */
    public static class Region {
        public float xRatio;
        public float yRatio;
        public float widthRatio;
        public float heightRatio;

        public Region(float xRatio, float yRatio, float widthRatio, float heightRatio) {
            this.xRatio = xRatio;
            this.yRatio = yRatio;
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
        }

        public static float getXRatio(Region region) {
            return region.xRatio;
        }

        public static float getYRatio(Region region) {
            return region.yRatio;
        }

        public static float getWidthRatio(Region region) {
            return region.widthRatio;
        }

        public static float getHeightRatio(Region region) {
            return region.heightRatio;
        }
    }

}
