/*
 * Stand-in for Android-skin-support's SkinCompatImageView (skin-support is not served by any
 * registry): an image view; the stand-in applies no skin packages, so it is a plain AppCompat one.
 */
package skin.support.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SkinCompatImageView extends AppCompatImageView {
    public SkinCompatImageView(Context context) {
        super(context);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
