package common.internal.base.util;

import com.ixneren.reader.utils.Constant;

import java.io.File;

/** Upkeep of the chapter text cache (Constant.BOOK_CACHE_PATH/&lt;bookId&gt;/). */
public class CacheHelper {

    /**
     * Drops every cached chapter of the book, e.g. after the whole book was bought, so the reader
     * fetches the chapters again in the version the user may now read.
     */
    public static void changeCacheForAll(long bookId) {
        File[] files = new File(Constant.BOOK_CACHE_PATH + bookId).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
