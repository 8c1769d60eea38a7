// Stand-in for the EasyAdapter library's Glide helpers (not served by any registry): cuts an image
// to a circle with a ring of the given width (dp) and colour.
package com.yuyh.easyadapter.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleWithStokeTransform extends BitmapTransformation {
    private final float strokeWidth;
    private final int strokeColor;

    public GlideCircleWithStokeTransform(Context context, int strokeWidthDp, int strokeColor) {
        super(context);
        this.strokeWidth = strokeWidthDp * context.getResources().getDisplayMetrics().density;
        this.strokeColor = strokeColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return GlideCircleTransform.circle(pool, toTransform, strokeWidth, strokeColor);
    }

    @Override
    public String getId() {
        return getClass().getName() + strokeWidth + "," + strokeColor;
    }
}
