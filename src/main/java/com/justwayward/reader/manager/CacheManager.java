package com.justwayward.reader.manager;

import com.ixneren.reader.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The chapter text cache: one file per chapter and version tag under
 * Constant.BOOK_CACHE_PATH/&lt;bookId&gt;/ (the folder a book's removal deletes).
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private File chapterFile(String bookId, long chapterId, String tag) {
        return new File(Constant.BOOK_CACHE_PATH + bookId, chapterId + "-" + tag + ".txt");
    }

    /** The cached file of the chapter in this version, or null when it is not cached. */
    public File getChapterFile2(String bookId, long chapterId, String tag) {
        File file = chapterFile(bookId, chapterId, tag);
        return file.isFile() ? file : null;
    }

    public void saveChapterFile(String bookId, String content, long chapterId, String tag) {
        File file = chapterFile(bookId, chapterId, tag);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File tmp = new File(dir, file.getName() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            tmp.delete();
            return;
        }
        tmp.renameTo(file);
    }
}
