/*
 * Stand-in for Android-skin-support's material-widget inflater under the obfuscated name the code
 * uses (skin-support is not served by any registry). The stand-in has no skinnable material
 * widgets, so it leaves every tag to the next inflater.
 */
package n.a.g.c;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class a_2 implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
