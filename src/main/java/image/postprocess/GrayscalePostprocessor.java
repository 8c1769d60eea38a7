/*
 * Turns a bitmap grey in place: the pixels are read into one int array, each is replaced by its
 * weighted brightness in all three channels, and the array is written back.
 */
package image.postprocess;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

public class GrayscalePostprocessor extends BasePostprocessor {

    @Override
    public void process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Alpha is forced to 255, so transparent pixels come out opaque.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = i * width + j;
                int grey = pixels[index];
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                // The weights add up to 1, so grey stays within 0 to 255; pure red 255 gives 76.5,
                // truncated to 76.
                grey = (int) ((float) red * 0.3 + (float) green * 0.59 + (float) blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[index] = grey;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

}
