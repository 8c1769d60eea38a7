/*
 * Common interface for toast displays: each setter returns a Toaster so calls can chain, and show
 * or cancel then acts on the result.
 */
package app.toast;

import android.view.View;

/**
 * <p README> 吐司展示器
 */

public interface Toaster {
    Toaster setGravity(int gravity, int xOffset, int yOffset);

    Toaster setDuration(long duration);

    Toaster setView(View view);

    Toaster setMargin(float horizontalMargin, float verticalMargin);

    Toaster setText2(String message);

    void cancel();

    void show();
}
