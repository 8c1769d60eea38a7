package reader.impl.base.support.app.helper;

import com.ixneren.reader.lib.reader.entities.Chapter;

/** Loads a chapter's text and lays it out, in page or scroll mode. */
public interface ReaderChapterController {
    /**
     * Loads chapter and lays it out; current is the chapter being read when a neighbour is
     * preloaded (null otherwise); percent is the read position to open at (-1: keep).
     */
    void loadChapter(Chapter chapter, Chapter current, int percent);

    boolean isScrollMode();
}
