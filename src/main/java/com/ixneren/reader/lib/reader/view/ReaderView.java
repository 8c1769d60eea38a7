/*
 * Abstract Android view that serves as the base for the reader's page views, which subclasses
 * extend to supply layout, page refresh, page turning and scrolling. It holds the current Article
 * and delegates chapter lookups, progress, reload and resize to it, always checking first that the
 * article is non-null. Touch handling shares one mutable touchPoint: callers update it, then use
 * postLongPressCheck and cancelLongPressCheck to time a long press, which by default runs
 * onLongClick to select a paragraph. It also draws a shared loading animation, scales cached page
 * bitmaps, and repaints through postInvalidate. It caps how many distinct chapter ids are recorded
 * before a watcher is told the limit is reached.
 */
package com.ixneren.reader.lib.reader.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.core.base.reader.engine.callback.InitChapterHelperCallBack;
import com.app.books.sdk.reader.config.ReaderConfig;
import reader.manager.ReaderManager;
import app.core.common.settings.reader.paint.PaintProvider;
import com.app.base.reader.engine.render.PageRenderer;

import com.ixneren.reader.lib.reader.entities.Article;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.ChapterRead;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;

import java.util.ArrayList;
import java.util.Vector;

public abstract class ReaderView extends View {
    public Context context;

    /**
     * Drawn by drawLoading with a growing run of dots appended; the text is centred on its own
     * width, so the dots extend to the right.
     */
    public static final String LOADING_TEXT = "努力加载中，请稍后";
    /**
     * Notified from recordReadChapter each time a new chapter id arrives once the id list is full.
     */
    public ReadChaptersWatcher readChaptersWatcher;
    /**
     * Animation state for drawLoading, cycling through one, two and three dots across successive
     * frames.
     */
    public String loadingDots = "";
    public View bookStartView;
    public RectClickCallback rectClickCallback;
    public ViewGroup containerView;

    public Activity activity;
    public Article article;
    public int batteryLevel;
    /**
     * Set after a long press selects a paragraph, so the following move and up events can be
     * ignored.
     */
    public boolean dirty = false;
    public boolean preview;//是否预览
    /**
     * Shared, mutable touch position read by onLongClick, isTouchInReadyChapter and
     * resetChapterSelection; it is created once in every constructor and never replaced.
     */
    public PointF touchPoint;
    /**
     * Middle band of the view, recomputed in onMeasure.
     */
    public Rect middleRect;

    public PageRenderer lockView;
    public boolean ready;
    /**
     * Distinct chapter ids recorded by recordReadChapter, at most three.
     */
    public Vector<String> readChapterIds;
    /**
     * Reused by drawPageBitmap on each call rather than allocated per frame.
     */
    public Matrix scaleMatrix;

    public ViewGroup container;
    public ViewGroup secondaryContainer;

    /**
     * Drawn unscaled at the origin when drawPageBitmap gets a non-positive offset; replaced and
     * recycled by setPageBitmaps.
     */
    public Bitmap backBitmap;
    public boolean noRepaint;

    public Bitmap snapshot;
    /**
     * Drawn scaled to the view size when drawPageBitmap gets a positive offset; this view recycles
     * it when it is replaced or when recycleBitmaps runs.
     */
    public Bitmap pageBitmap;

    public LongClickListener longClickListener;
    /**
     * The field initializer runs before any constructor body, so the lambda resolves the listener
     * only when it fires; unless longClickListener has been assigned, getLongClickListener
     * installs onLongClick.
     */
    public Runnable longPressRunnable = () -> getLongClickListener().onClick();

    public void setSnapshot(Bitmap snapshot) {
        this.snapshot = snapshot;
        repaint("");
    }

    public void setOnRectClickCallback(RectClickCallback callback) {
        this.rectClickCallback = callback;
    }

    /**
     * A long press selects the paragraph under the finger in a loaded chapter and hands it to the
     * reader's paragraph listener; the following move and up are then ignored (dirty).
     */
    public void onLongClick() {
        // Without an article there are no chapters to hit-test.
        if (article == null) {
            return;
        }
        // Chapters are tried in the order current, previous, next; the first ready chapter whose
        // long-press selection yields a selected paragraph wins and ends the loop.
        Chapter[] candidates = {article.getCurrentChapter(), article.getPreviousChapter(), article.getNextChapter()};
        for (Chapter chapter : candidates) {
            // Only chapters with status 2 take the selection.
            if (chapter != null && chapter.getStatus() == 2) {
                chapter.setLongPressSelect(touchPoint);
                Paragraph paragraph = chapter.getSelectedParagraph();
                if (paragraph != null && paragraph.isSelect()) {
                    // Marks the gesture as consumed and redraws the pages so the highlight appears
                    // before the listener is called.
                    dirty = true;
                    refreshPages();
                    // Passes a fresh PointF copy, so later writes to the shared touchPoint do not
                    // change the point the listener received.
                    ReaderManager.getCallbacks().getParagraphListener().onParagraphLongPress(new PointF(touchPoint.x, touchPoint.y), paragraph);
                    return;
                }
            }
        }
    }

    public interface LongClickListener {
        void onClick();
    }


    public interface RectClickCallback {
        void previousPageRectClick();

        void nextPageRectClick();

        void menuRectClick();

        void hideMenu();

        boolean isMenuShowing();
    }

    public LongClickListener getLongClickListener() {
        if (longClickListener == null) {
            // Created lazily and cached, so repeated calls return the same instance.
            longClickListener = this::onLongClick;
        }
        return longClickListener;
    }

    //强制重绘
    public void repaint(String logStr) {
        // Holds the same lock as repaintIfBlockVisible. postInvalidate may be called off the UI
        // thread, and the logStr argument is not used.
        synchronized (this) {
            postInvalidate();
        }
    }

    public void drawChildView(final View view, final Canvas canvas) {
        if (view != null) {
            // Forces the child to exactly this view's width and height, so it renders as a
            // full-page overlay.
            view.measure(MeasureSpec.makeMeasureSpec(this.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.getHeight(), MeasureSpec.EXACTLY));
            view.layout(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
            // With a null canvas the child is still measured and laid out, but nothing is drawn.
            if (canvas != null) {
                view.draw(canvas);
            }
        }
    }

    public abstract void setOffsetY(int yOffset);

    public void setBookStartView(View view) {
        this.bookStartView = view;
    }

    public void logDebug(String msg) {
        Log.d("ReaderView", msg);
    }

    public Chapter getCurrentChapter() {
        if (article != null) {
            return article.getCurrentChapter();
        }
        return null;
    }

    public Chapter getPreviousChapter() {
        if (article != null) {
            return article.getPreviousChapter();
        }
        return null;
    }

    public Chapter getNextChapter() {
        if (article != null) {
            return article.getNextChapter();
        }
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    public Activity getActivity() {
        return activity;
    }

    public Article getArticle() {
        return article;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getProgress() {
        if (article != null) {
            return article.getProgress();
        }
        return 0;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public ReaderView(Context context) {
        super(context);
        this.context = context;
        // A battery level of -1 means no level has been reported through setBatteryLevel yet.
        batteryLevel = -1;
        middleRect = new Rect();
        readChapterIds = new Vector<>();
        scaleMatrix = new Matrix();
        touchPoint = new PointF();
    }


    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        batteryLevel = -1;
        middleRect = new Rect();
        readChapterIds = new Vector<>();
        scaleMatrix = new Matrix();
        this.context = context;
        touchPoint = new PointF();
    }

    public ReaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        batteryLevel = -1;
        middleRect = new Rect();
        readChapterIds = new Vector<>();
        scaleMatrix = new Matrix();
        touchPoint = new PointF();
    }

    public abstract void refreshLayout();

    public abstract void refreshPages();

    /**
     * The force and offset arguments are ignored here; subclasses may override this to use them.
     */
    public void refreshPages(boolean force, int offset) {
        refreshPages();
    }

    public void requestRepaint(String msg) {
        repaint(msg);
    }

    /** The article's height: the vertical view scrolls within it. */
    public void setContentHeight(int height) {
        jumpToPosition(height);
    }

    public void jumpToChapter(String chapterId, int position) {
        if (article != null) {
            article.jumpToChapter(chapterId);
        }
    }

    public abstract void layoutPages();

    public abstract void releaseResources();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onSizeHint(int oldWidth, int oldHeight) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void onChaptersLoaded(int start, ArrayList<Chapter> datas) {

    }

    public void onChapterLoaded(int chapterIndex, String chapterId, ArrayList<Chapter> datas, int curPageIndex,
                                @NonNull InitChapterHelperCallBack error) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The middle rect covers the centre third of the width and the top two thirds of the
        // height, for example 1080x1920 gives (360, 0, 720, 1280).
        middleRect.set(measureWidth / 3, 0, measureWidth * 2 / 3, measureHeight * 2 / 3);

        // Keeps the article's layout in step with the measured size on every measure pass.
        if (article != null) {
            article.onSizeChanged(measureWidth, measureHeight);
        }
    }

    public void drawLoading(Canvas canvas) {

        if (Build.VERSION.SDK_INT >= 0) {
            // Fills the page with the configured background colour before drawing the text.
            canvas.drawColor(ReaderConfig.getInstance().getPageBgColor());
        } else {
            drawPageBitmap(canvas, 0);
        }

        Paint paint = PaintProvider.getInstance().getTextPaint();
        float textWidth = paint.measureText("打");
        // The baseline is half the height plus the text size, minus half the width of one glyph;
        // for example, height 1000, size 40 and glyph width 40 gives 500 + 40 - 20 = 520.
        float baseline = getHeight() / 2 + paint.getTextSize() - textWidth / 2.0f;
        // The dots run "", ".", "..", "...", then back to ".", one step per frame.
        if (loadingDots.length() == 3) {
            loadingDots = ".";
        } else {
            loadingDots += ".";
        }

        canvas.drawText(LOADING_TEXT + loadingDots, (getWidth() - paint.measureText(LOADING_TEXT)) / 2.0f, baseline, paint);
        // Schedules the next frame, so the dots keep animating for as long as draws keep calling
        // this method.
        postInvalidateDelayed(500); // 每间隔0.5秒绘制下一个'.'
    }

    public PageRenderer getLockView() {
        if (lockView == null) {
            // Created once through the reader callbacks, then reused on later calls.
            lockView = ReaderManager.getCallbacks().getChapterRenderer().createPage(getContext());
        }

        return lockView;
    }

    public boolean isTouchInReadyChapter() {
        if (article != null) {
            // The first chapter that contains the touch point decides the result, checked in the
            // order current, previous, next; if no chapter contains it, the result is false.
            if (article.getCurrentChapter() != null && article.getCurrentChapter().containsPoint(touchPoint)) {
                return article.getCurrentChapter().getStatus() == 2;
            }

            if (article.getPreviousChapter() != null && article.getPreviousChapter().containsPoint(touchPoint)) {
                return article.getPreviousChapter().getStatus() == 2;
            }

            if (article.getNextChapter() != null && article.getNextChapter().containsPoint(touchPoint)) {
                return article.getNextChapter().getStatus() == 2;
            }
        }
        return false;
    }

    public interface ReadChaptersWatcher {
        void onLimitReached();
    }

    public void drawTitle(Canvas canvas, String ciTv) {

    }

    public final void reloadArticle(boolean isParagraphMode, int fontsize) {
        if (article != null) {
            article.reload();
        }
    }

    public void drawFooter(Canvas canvas, String batteryV, String tv, String time, String pageIndex, int index) {
    }

    public abstract boolean turnPage(boolean isTurnforward, boolean isProgress);

    public void onChapterEvent(String eventType, int position) {

    }

    public void resetChapterSelection() {
        // Clears selection in all three chapters, but only when the touch is inside a ready
        // chapter; otherwise nothing is reset and no refresh happens.
        if (isTouchInReadyChapter()) {

            if (article.getCurrentChapter() != null) {
                article.getCurrentChapter().resetSelect();
            }

            if (article.getPreviousChapter() != null) {
                article.getPreviousChapter().resetSelect();
            }

            if (article.getNextChapter() != null) {
                article.getNextChapter().resetSelect();
            }
            refreshPages();
        }
    }

    public void recycleBitmaps() {
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }

        if (backBitmap != null) {
            backBitmap.recycle();
            backBitmap = null;
        }
    }

    public boolean hasSelectedParagraph() {
        boolean hasSelect = false;
        // A PaperView checks only the current chapter; other views also check next, then previous,
        // stopping at the first selected paragraph.
        if (this instanceof PaperView) {
            hasSelect = article != null
                    && article.getCurrentChapter() != null
                    && article.getCurrentChapter().getSelectedParagraph() != null
                    && article.getCurrentChapter().getSelectedParagraph().isSelect();

        } else {
            if (article != null) {

                if (article.getCurrentChapter() != null
                        && article.getCurrentChapter().getSelectedParagraph() != null
                        && article.getCurrentChapter().getSelectedParagraph().isSelect()) {
                    hasSelect = true;
                }

                if (!hasSelect
                        && article.getNextChapter() != null
                        && article.getNextChapter().getSelectedParagraph() != null
                        && article.getNextChapter().getSelectedParagraph().isSelect()) {
                    hasSelect = true;
                }

                if (!hasSelect
                        && article.getPreviousChapter() != null
                        && article.getPreviousChapter().getSelectedParagraph() != null
                        && article.getPreviousChapter().getSelectedParagraph().isSelect()) {
                    hasSelect = true;
                }
            }

        }
        return hasSelect;
    }

    public void recordReadChapter() {
        if (article != null) {
            ChapterRead currentChapter = article.getCurrentChapter();
            if (currentChapter != null) {
                String currentId = currentChapter.getChapterId();
                // Duplicates are skipped, so the limit counts distinct chapters. With ids A, B and
                // C already stored, a fourth id D is not added, and the watcher fires on every
                // such call.
                if (!readChapterIds.contains(currentId)) {
                    if (readChapterIds.size() < 3) {
                        readChapterIds.add(currentId);
                    } else {
                        if (readChaptersWatcher != null) {
                            readChaptersWatcher.onLimitReached();
                        }
                    }
                }
            }
        }
    }

    public String getCurrentChapterID() {
        if (article != null) {
            ChapterRead currentChapter = article.getCurrentChapter();
            if (currentChapter != null) {
                return currentChapter.getChapterId();
            }
        }
        return null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * @return 是否显示菜单
     */
    public boolean isMenuShowing2() {
        return rectClickCallback != null && rectClickCallback.isMenuShowing();
    }


    public abstract void jumpToPosition(int position);

    public void setNorepaint(boolean isNoRepaint) {
        this.noRepaint = isNoRepaint;
    }

    public void setReadChaptersWatcher(ReadChaptersWatcher watcher) {
        this.readChaptersWatcher = watcher;
    }

    public void drawPageBitmap(Canvas canvas, int offset) {
        if (pageBitmap != null) {
            if (offset > 0) {
                // Scale factors stretch the bitmap to the view on each axis independently; for
                // example, a 540x960 bitmap in a 1080x1920 view scales by 2 and 2 before being
                // shifted down by the offset.
                float pageBitmapScale = 1.0f * getWidth() / pageBitmap.getWidth();
                float pageBitmapScaleHeight = 1.0f * getHeight() / pageBitmap.getHeight();
                scaleMatrix.setScale(pageBitmapScale, pageBitmapScaleHeight);
                scaleMatrix.postTranslate(0, offset);
                canvas.drawBitmap(pageBitmap, scaleMatrix, PaintProvider.getInstance().getBitmapPaint());
            } else {
                canvas.drawBitmap(backBitmap, 0, 0, PaintProvider.getInstance().getBitmapPaint());
            }
        }
    }

    public void setPageBitmaps(Bitmap pageBitmap, Bitmap backBitmap) {
        // The old bitmaps are recycled before the new ones are stored, so after this call this
        // view owns the new pair.
        if (this.pageBitmap != null) {
            this.pageBitmap.recycle();
            this.pageBitmap = null;
        }

        if (this.backBitmap != null) {
            this.backBitmap.recycle();
            this.backBitmap = null;
        }


        this.pageBitmap = pageBitmap;
        this.backBitmap = backBitmap;
    }

    public void repaintIfBlockVisible(Chapter chapter, LineBlock lineBlock, String tag) {
        synchronized (this) {
            if (chapter == null || lineBlock == null || article == null) return;
            // Works in article coordinates: the block's top is the chapter top plus the block's y,
            // and it is compared against the visible window from offsetY to offsetY plus the view
            // height.
            int offsetY = article.getCurrentOffsetY();
            int chapterTop = chapter.getChapterTop();
            int blockTop = chapterTop + lineBlock.getY();
            int blockBottom = blockTop + lineBlock.getHeight();
            // 仅当图片块落在当前可见区域内时才重绘
            if (blockBottom >= offsetY && blockTop <= offsetY + article.getViewHeight()) {
                repaint("ReaderView:requestRepaint: 重绘图片" + lineBlock.toString());
            }
        }
    }

    public void postLongPressCheck() {
        // Uses the system long-press timeout; pair each call with cancelLongPressCheck on move or
        // up, or the runnable still fires.
        postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPressCheck() {
        // Removes only this view's pending longPressRunnable; if it has already run, this does
        // nothing.
        removeCallbacks(longPressRunnable);
    }
}
