// Stand-in for Matisse's (not served) image loading engine. The stand-in picker is the system's,
// which shows its own thumbnails, so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
