/*
 * Sets up the reader for the process. Each Builder setter writes callbacks and the font folder
 * into static state as soon as it runs, and build creates the manager, which stores the
 * application context and the user id. Later code reaches these through static accessors:
 * getInstance returns null before build, while requireInstance and getAppContext throw
 * IllegalStateException.
 */
package reader.manager;

import android.annotation.SuppressLint;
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

public class ReaderManager {

    /**
     * Only the application context is stored, and it lives as long as the process, so holding it
     * statically does not keep an activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context aliasContext;
    private static ReaderManager aliasManager;

    /**
     * Created with the class, so callbacks set through Builder take effect even before build and
     * survive later builds.
     */
    private static ReaderCallbacks mCallbacks = new ReaderCallbacks();

    /**
     * Overwrites the shared context and ReaderConstants.userId each time a manager is built.
     */
    private ReaderManager(Context context, String userId) {
        aliasContext = context.getApplicationContext();
        ReaderConstants.userId = userId;
    }

    public static ReaderManager getInstance() {
        return aliasManager;
    }

    private static void setInstance(ReaderManager instance) {
        aliasManager = instance;
    }

    public static ReaderCallbacks getCallbacks() {
        return mCallbacks;
    }

    public ReaderCallbacks getReaderCallbacks() {
        return mCallbacks;
    }

    public static Context getAppContext() {
        if (aliasContext == null) {
            throw new IllegalStateException("reader manager not init...");
        }
        return aliasContext;
    }

    public static ReaderManager requireInstance() {
        if (aliasManager == null) {
            throw new IllegalStateException("reader manager not init...");
        }
        return aliasManager;
    }

    public static class Builder {
        public Context context;
        public String userId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Writes ReaderConstants.fontDir at once rather than at build.
         */
        public Builder setFontDir(String fontDir) {
            ReaderConstants.fontDir = fontDir;
            return this;
        }

        /**
         * Each callback setter writes straight into the shared ReaderCallbacks, so two Builders
         * write to the same slots and the last call wins.
         */
        public Builder setPredicate(ReaderPredicate predicate) {
            getCallbacks().setPredicate(predicate);
            return this;
        }

        public Builder setPageHandler(PageCallback handler) {
            getCallbacks().setPageHandler(handler);
            return this;
        }

        public Builder setStateListener(ReaderStateListener listener) {
            getCallbacks().setStateListener(listener);
            return this;
        }

        public Builder setStringListener(ReaderStringListener listener) {
            getCallbacks().setStringListener(listener);
            return this;
        }

        public Builder setAction(ReaderAction action) {
            getCallbacks().setAction(action);
            return this;
        }

        public Builder setEventHandler(ReaderEventHandler handler) {
            getCallbacks().setEventHandler(handler);
            return this;
        }

        public Builder setChapterRenderer(ChapterRenderer renderer) {
            getCallbacks().setChapterRenderer(renderer);
            return this;
        }

        public Builder setParagraphListener(ParagraphListener listener) {
            getCallbacks().setParagraphListener(listener);
            return this;
        }

        public Builder setParagraphConsumer(ParagraphConsumer listener) {
            getCallbacks().setParagraphConsumer(listener);
            return this;
        }

        /**
         * Only context is checked, and a missing user id passes through as null; each call
         * replaces the previous instance.
         */
        public ReaderManager build() {
            if (context == null) {
                throw new IllegalArgumentException("reader init context is null");
            }

            ReaderManager.setInstance(new ReaderManager(context, userId));
            return ReaderManager.getInstance();
        }
    }
}
