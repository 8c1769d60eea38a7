// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android is not served). An animation
// renderer is not rebuilt here: a parsed animation (none is ever parsed).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
