package app.reader.base.sdk.core.graphics;

import android.graphics.Path;

/** The outline drawn around a selected chapter-end block. */
public class ImageOptions extends Path {
}
