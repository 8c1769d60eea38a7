// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android is not served). An animation
// renderer is not rebuilt here: the player's progress callback.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
