package app.core.base.reader.engine.callback;

import com.ixneren.reader.lib.reader.entities.Article;

import reader.impl.base.support.app.helper.ReaderChapterController;

/** Makes the chapter loader of an article when the reader opens it. */
public interface InitChapterHelperCallBack {
    ReaderChapterController createChapterHelper(Article article);
}
