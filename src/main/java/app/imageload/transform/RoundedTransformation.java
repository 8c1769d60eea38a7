package app.imageload.transform;

import android.content.Context;

import com.cyvenor.imagelib.transformations.RoundedCornersTransformation;

/** Rounds a bitmap's corners by a radius, inset by a margin (px). */
public class RoundedTransformation extends RoundedCornersTransformation {
    public RoundedTransformation(Context context, int radius, int margin) {
        super(context, radius, margin);
    }
}
