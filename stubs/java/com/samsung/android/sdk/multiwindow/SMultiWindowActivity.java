// Stand-in for the Samsung multi-window SDK (a device SDK that no registry serves): holds the
// listener that a supported device would tell about window mode, zone and size changes.
package com.samsung.android.sdk.multiwindow;

import android.app.Activity;
import android.graphics.Rect;

public class SMultiWindowActivity {
    private StateChangeListener listener;

    public SMultiWindowActivity(Activity activity) {
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.listener = listener;
    }

    public interface StateChangeListener {
        void onModeChanged(boolean isMultiWindow);

        void onZoneChanged(int zone);

        void onSizeChanged(Rect rect);
    }
}
