package app.reader.biz.util;

import android.support.v7.widget.Toolbar;

/**
 * Sets up a page's toolbar without the default title and its start inset, so the page's own views
 * line up with the screen edge.
 */
public class ToolbarHelper {

    public static void setupToolbar(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle("");
        toolbar.setContentInsetsAbsolute(0, 0);
    }
}
