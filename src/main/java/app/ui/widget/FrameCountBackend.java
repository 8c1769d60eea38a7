/*
 * Wraps a Fresco animation backend through the delegate base class and carries a frame count given
 * at construction, readable directly or via getFrameCount.
 */
package app.ui.widget;

import android.support.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

/**
 * 动画后端代理，附带保存总帧数
 */

public class FrameCountBackend extends AnimationBackendDelegate {

    public int frameCount;

    public FrameCountBackend(@Nullable AnimationBackend animationBackend, int frameCount) {
        super(animationBackend);
        this.frameCount = frameCount;
    }

    public int getFrameCount() {
        return frameCount;
    }
}
