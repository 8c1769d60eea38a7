// Stand-in for the Aliyun player SDK (not served by any registry): only the scale modes the app
// names.
package com.aliyun.player;

public interface IPlayer {
    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }
}
