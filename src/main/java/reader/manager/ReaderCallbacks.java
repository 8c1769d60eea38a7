/*
 * Holds the host's reader callbacks in nine nullable slots, each paired with an inert default.
 * Every getter except getAction returns the slot when it is set and the default otherwise, so
 * callers can invoke the result without null checks. ReaderManager keeps one shared instance,
 * which its Builder fills.
 */
package reader.manager;

import android.content.Context;

import com.app.books.sdk.reader.callback.ChapterRenderer;
import com.app.books.sdk.reader.callback.PageCallback;
import com.app.books.sdk.reader.callback.ParagraphConsumer;
import com.app.books.sdk.reader.callback.ParagraphListener;
import com.app.books.sdk.reader.callback.ReaderAction;
import com.app.books.sdk.reader.callback.ReaderEventHandler;
import com.app.books.sdk.reader.callback.ReaderPredicate;
import com.app.books.sdk.reader.callback.ReaderStateListener;
import com.app.books.sdk.reader.callback.ReaderStringListener;
import com.app.base.reader.engine.render.PageRenderer;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.view.ReaderView;

public class ReaderCallbacks {

    /**
     * Public and writable directly; null here means the matching default is used.
     */
    public ReaderPredicate     predicate;
    public PageCallback        pageHandler;
    public ReaderStateListener stateListener;
    public ReaderStringListener stringListener;
    public ReaderAction        action;
    public ReaderEventHandler  eventHandler;
    public ChapterRenderer     chapterRenderer;
    public ParagraphListener   paragraphListener;
    public ParagraphConsumer   paragraphConsumer;

    /**
     * By default the predicate answers false for any view, and the page handler, action and
     * paragraph callbacks do nothing.
     */
    public ReaderPredicate defaultPredicate = view -> false;
    public PageCallback defaultPageHandler = () -> {
    };
    public ParagraphListener
            defaultParagraphListener = (sender, paragraph) -> {
    };

    /**
     * The default state listener ignores auto-mode exit changes.
     */
    public ReaderStateListener defaultStateListener =
            new ReaderStateListener() {
                @Override
                public void onExitAutoModeChanged(ReaderView sender, boolean canEdit) {

                }

                @Override
                public boolean isExitAutoMode(ReaderView sender) {
                    // The default reports auto mode as never just left.
                    return false;
                }
            };
    /**
     * The default string listener drops chapter name changes.
     */
    public ReaderStringListener defaultStringListener = new ReaderStringListener() {
        @Override
        public void onChapterNameChanged(ReaderView sender, String value) {

        }
    };

    public ReaderAction defaultAction = () -> {
    };

    /**
     * The default event handler ignores exit requests and reports the auto-scroll menu as not
     * shown.
     */
    public ReaderEventHandler defaultEventHandler = new ReaderEventHandler() {
        @Override
        public void exitAutoScroll() {

        }

        @Override
        public boolean isAutoScrollMenuShown(ReaderView sender) {
            return false;
        }
    };

    /**
     * The default renderer creates no page: createPage returns null, so callers get a null
     * PageRenderer until a renderer is set.
     */
    public ChapterRenderer defaultChapterRenderer = new ChapterRenderer() {

        @Override
        public PageRenderer createPage(Context context) {
            return null;
        }

        @Override
        public void bindPage(ReaderView sender, PageRenderer renderer, Chapter chapter) {

        }
    };

    public ParagraphConsumer defaultParagraphConsumer = paragraph -> {

    };

    /**
     * Setters store the value as given; passing null brings back the default for every slot except
     * action.
     */
    public void setParagraphConsumer(ParagraphConsumer paragraphConsumer) {
        this.paragraphConsumer = paragraphConsumer;
    }

    /**
     * The slot is checked on each call, so a callback set later takes effect on the next get.
     */
    public ReaderPredicate getPredicate() {
        return predicate == null ? defaultPredicate : predicate;
    }

    public PageCallback getPageHandler() {
        return pageHandler == null ? defaultPageHandler : pageHandler;
    }

    public ReaderStringListener getStringListener() {

        return stringListener == null ? defaultStringListener : stringListener;
    }

    public ReaderStateListener getStateListener() {

        return stateListener == null ? defaultStateListener : stateListener;
    }

    public ChapterRenderer getChapterRenderer() {

        return chapterRenderer == null ? defaultChapterRenderer : chapterRenderer;
    }

    public ParagraphListener getParagraphListener() {

        return paragraphListener == null ? defaultParagraphListener : paragraphListener;
    }

    public ParagraphConsumer getParagraphConsumer() {

        return paragraphConsumer == null ? defaultParagraphConsumer : paragraphConsumer;
    }

    /**
     * Returns the field with no fallback, so it is null until setAction stores a value.
     */
    public ReaderAction getAction() {

        return action;
    }

    public ReaderEventHandler getEventHandler() {

        return eventHandler == null ? defaultEventHandler : eventHandler;
    }

    public void setPredicate(ReaderPredicate predicate) {
        this.predicate = predicate;
    }

    public void setPageHandler(PageCallback pageHandler) {
        this.pageHandler = pageHandler;
    }

    public void setStateListener(ReaderStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setStringListener(ReaderStringListener stringListener) {
        this.stringListener = stringListener;
    }

    public void setAction(ReaderAction action) {
        this.action = action;
    }

    public void setEventHandler(ReaderEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setChapterRenderer(ChapterRenderer chapterRenderer) {
        this.chapterRenderer = chapterRenderer;
    }

    public void setParagraphListener(ParagraphListener paragraphListener) {
        this.paragraphListener = paragraphListener;
    }
}
