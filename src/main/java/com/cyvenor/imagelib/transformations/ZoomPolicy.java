package com.cyvenor.imagelib.transformations;

import android.net.Uri;
import android.view.View;

import com.facebook.imagepipeline.common.ResizeOptions;

/** How an image is scaled down before it is decoded for a view. */
public final class ZoomPolicy {

    public enum Type {
        /** Decoded at the view's size. */
        FIT_VIEW,
        /** Decoded at half the view's size. */
        HALF_VIEW
    }

    private ZoomPolicy() {
    }

    /** @return the decode size, or null while the view has no size */
    public static ResizeOptions getResizeOptions(View view, Uri uri, Type type) {
        int width = view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams() == null ? 0 : view.getLayoutParams().width;
        int height = view.getHeight() > 0 ? view.getHeight() : view.getLayoutParams() == null ? 0 : view.getLayoutParams().height;
        if (width <= 0 || height <= 0) {
            return null;
        }
        return type == Type.HALF_VIEW ? new ResizeOptions(width / 2, height / 2) : new ResizeOptions(width, height);
    }
}
