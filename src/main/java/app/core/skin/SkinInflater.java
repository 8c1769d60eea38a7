package app.core.skin;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.View;

import com.rallerel.imgo.nightmode.view.SkinnableButton;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.nightmode.view.SkinnableView;

/**
 * Inflates the plain widgets of a layout as their skinnable versions; other tags are left to the
 * LayoutInflater (null).
 */
public class SkinInflater extends AppCompatViewInflater {

    public View createView(View parent, String name, Context context, AttributeSet attrs,
                           boolean inheritContext, boolean readAndroidTheme, boolean readAppTheme,
                           boolean wrapContext) {
        switch (name) {
            case "View":
                return new SkinnableView(context, attrs);
            case "TextView":
                return new SkinnableTextView(context, attrs);
            case "Button":
                return new SkinnableButton(context, attrs);
            default:
                return null;
        }
    }
}
