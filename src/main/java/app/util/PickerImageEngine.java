package app.util;

import com.zhihu.matisse.engine.ImageEngine;

/** The image engine given to the picker; the picker used here shows its own thumbnails. */
public class PickerImageEngine implements ImageEngine {
}
