package app.util;

import android.support.design.widget.TabLayout;
import android.view.View;

/** Layout of tab strips and the bars that hold them. */
public class TabLayoutHelper {
    /** Up to four tabs share the width; more scroll. Call once the tabs exist. */
    public static void setupTabs(TabLayout tabs) {
        if (tabs.getTabCount() > 4) {
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabs.setTabMode(TabLayout.MODE_FIXED);
            tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }

    /** Moves the bar's content below the status bar, which the screen draws under. */
    public static void adjustTabLayout(View bar) {
        bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + StatusBarUtil.getStatusBarHeight(bar.getContext()),
                bar.getPaddingRight(), bar.getPaddingBottom());
    }
}
