// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android is not served). An animation
// renderer is not rebuilt here: the parser fetches nothing and answers onError, so the caller keeps its
// static icon.
package com.opensource.svgaplayer;

import android.content.Context;

import java.net.URL;

public class SVGAParser {

    public interface ParseCallback {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void parse(URL url, ParseCallback callback) {
        callback.onError();
    }
}
