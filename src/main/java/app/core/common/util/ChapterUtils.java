package app.core.common.util;

import com.ixneren.reader.utils.Constant;

import java.io.File;

/** Chapter cache upkeep. */
public class ChapterUtils {
    /** Drops the cached text of a chapter that changed, so the reader fetches it again. */
    public static void refreshChapters(long bookId, long chapterId) {
        File[] files = new File(Constant.BOOK_CACHE_PATH + bookId).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(chapterId + "-")) {
                file.delete();
            }
        }
    }
}
