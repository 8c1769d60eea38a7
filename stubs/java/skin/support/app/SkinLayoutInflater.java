/*
 * Stand-in for Android-skin-support's layout inflater hook (skin-support is not served by any
 * registry): an inflater the skin manager asks for each view of an inflated layout.
 */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    /** @return the view for this tag, or null to leave it to the next inflater */
    View createView(Context context, String name, AttributeSet attrs);
}
