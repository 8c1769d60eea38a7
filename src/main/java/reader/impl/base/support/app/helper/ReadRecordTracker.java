package reader.impl.base.support.app.helper;

import com.ixneren.reader.lib.reader.entities.Chapter;

/** The chapter last counted as read, so a chapter is counted once per visit. */
public class ReadRecordTracker {
    private static final ReadRecordTracker INSTANCE = new ReadRecordTracker();
    private Chapter chapter;

    public static ReadRecordTracker getInstance() {
        return INSTANCE;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }
}
