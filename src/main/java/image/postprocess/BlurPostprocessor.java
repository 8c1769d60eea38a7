/*
 * Fresco postprocessor that blurs the bitmap in place with the given radius. From API 18 it tries
 * RenderScript first and falls back to the Java blur only when RenderScript throws
 * RSRuntimeException, while older versions always use the Java blur.
 */
package image.postprocess;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import com.facebook.imagepipeline.request.BasePostprocessor;

import com.app.imageload.transform.blur.JavaBlur;
import com.app.imageload.transform.blur.RenderScriptBlur;

public class BlurPostprocessor extends BasePostprocessor {

    public int radius;
    public Context context;

    public BlurPostprocessor(Context context, int radius) {
        this.radius = radius;
        this.context = context;
    }

    @Override
    public void process(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                RenderScriptBlur.blur(context, bitmap, radius);
                // Returning here keeps the Java blur from running a second pass over a bitmap that
                // is already blurred.
                return;
            } catch (RSRuntimeException e) {
                // fall back to the Java blur below
            }
        }
        JavaBlur.blur(bitmap, radius, true);
    }

}
