/*
 * A PopupWindow whose three overridden show calls catch any Exception, print its stack trace and
 * return normally. A failed show leaves the popup hidden, and no error reaches the caller.
 */
package app.dialog;

import android.view.View;
import android.widget.PopupWindow;

public final class SafePopupWindow extends PopupWindow {
    /**
     * Passes every argument straight to the matching PopupWindow constructor.
     */
    public SafePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            super.showAsDropDown(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            super.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
