/*
 * Renders an article's pages into two off-screen bitmaps and turns them in response to touches,
 * taps and programmatic requests. Touch events enter through onTouch, which first routes them to
 * chapter-failure, lock-view and auto-read handling. It then dispatches down, move and up events
 * either to the gesture-driven turn path (flip mode 34) or to the simpler tap-and-swipe path. Both
 * paths share per-gesture state (dragging, turnTriggered, lockViewTouched, clickHandled and the
 * touch points). They paint the current page onto frontCanvas and the neighbouring page onto
 * backCanvas before handing the motion to the inherited animation through moveTouch or
 * startTurnAnimation. rebuildPageBitmaps must succeed before touches are handled, because onTouch
 * ignores events while frontCanvas is null.
 */
package com.ixneren.reader.lib.reader.view.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.core.base.reader.engine.callback.InitChapterHelperCallBack;
import com.app.reader.sdk.engine.config.ReaderSettings;
import reader.manager.ReaderManager;

import com.ixneren.reader.lib.reader.entities.Article;
import com.ixneren.reader.lib.reader.entities.Chapter;

import java.util.ArrayList;

public class PaperView extends PaperWidget implements View.OnTouchListener {
    /**
     * Every paint in this class puts the current page (index 0) on frontCanvas and the page being
     * turned to (1 or -1) on backCanvas; both are null until rebuildPageBitmaps allocates them and
     * again after recycleBitmaps.
     */
    public Canvas backCanvas, frontCanvas;

    /**
     * Set only at the end of a rebuildPageBitmaps call in which both bitmaps were allocated;
     * jumpToPosition uses it to decide whether to build them.
     */
    public boolean bitmapsReady = false;

    /**
     * Becomes true once a move leaves the touch slop and stays true for the rest of the gesture,
     * because isNearTouchDown returns false whenever it is set.
     */
    public boolean dragging = false;

    /**
     * Marks that the current gesture has committed to a page turn, so the up handler paints the
     * neighbouring page and continues the animation instead of treating the touch as a tap.
     */
    public boolean turnTriggered = false;

    /**
     * Radius in pixels around the down point within which a release still counts as a tap.
     */
    public static final int touchSlop = 20;

    /**
     * Tap zones covering the left and right thirds of the view; the middle third falls through to
     * middleRect and the menu.
     */
    public RectF leftRect = new RectF();
    public RectF rightRect = new RectF();
    /**
     * True when the down event of a locked chapter (status 5) was consumed by the lock view, so
     * the matching up event is forwarded there instead of turning a page.
     */
    public boolean lockViewTouched;

    public PaperView(Context context) {
        super(context);
        // Each constructor registers the view as its own touch listener, so every touch reaches
        // onTouch.
        initTouchListener();
    }

    public PaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public PaperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouchListener();
    }

    public void rebuildPageBitmaps(int width, int height) {
        // A zero width or height means the view is not laid out yet, so nothing is allocated and
        // bitmapsReady stays unchanged.
        if (width * height == 0)
            return;
        // Old bitmaps are recycled and their references dropped before the new pair is allocated,
        // so two full-screen bitmaps of each size are never held at once.
        resizeCanvas(width, height);
        if (frontBitmap != null && !frontBitmap.isRecycled()) {
            frontBitmap.recycle();
        }
        frontBitmap = null;
        frontCanvas = null;

        if (backBitmap != null && !backBitmap.isRecycled()) {
            backBitmap.recycle();
        }
        backBitmap = null;
        backCanvas = null;
        System.gc();

        frontBitmap = createBitmapSafely(width, height);
        backBitmap = createBitmapSafely(width, height);
        // If either allocation fails, the method returns with bitmapsReady unchanged and at least
        // one canvas null, and onTouch then ignores all events.
        if (frontBitmap == null || backBitmap == null) {
            return;
        }

        frontCanvas = new Canvas(frontBitmap);
        backCanvas = new Canvas(backBitmap);
        // The zones use the view's current size, not the width and height arguments; with a 1080
        // px wide view the left zone spans 0 to 360 and the right zone spans 720 to 1080.
        leftRect.left = 0;
        leftRect.top = 0;
        leftRect.bottom = getHeight();
        leftRect.right = getWidth() / 3;

        rightRect.left = (getWidth() * 2) / 3;
        rightRect.right = getWidth();
        rightRect.top = 0;
        rightRect.bottom = getHeight();
        bitmapsReady = true;
    }

    // 最多尝试三次，内存不足时先回收再重试
    private Bitmap createBitmapSafely(int width, int height) {
        // Each attempt that throws OutOfMemoryError or yields no usable bitmap triggers a garbage
        // collection before the next try; after the third failure the method returns null.
        for (int i = 0; i < 3; i++) {
            try {
                // RGB_565 uses two bytes per pixel and has no alpha channel, which halves the
                // memory of an ARGB_8888 page.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                if (bitmap == null || bitmap.isRecycled()) {
                    System.gc();
                } else {
                    return bitmap;
                }
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }
        return null;
    }

    /**
     * bitmap资源回收
     */
    @Override
    public void recycleBitmaps() {
        // bitmapsReady is not cleared here, so jumpToPosition will not rebuild the bitmaps on its
        // own after this call.
        super.recycleBitmaps();
        if (frontBitmap != null && !frontBitmap.isRecycled()) {
            frontBitmap.recycle();
        }
        frontBitmap = null;
        if (backBitmap != null && !backBitmap.isRecycled()) {
            backBitmap.recycle();
        }
        backBitmap = null;
        frontCanvas = null;
        backCanvas = null;
    }

    /**
     * 位图尚未就绪时按当前尺寸创建
     */
    @Override
    public void jumpToPosition(int position) {
        // Only the bitmap allocation is done here; the position argument is not used.
        if (!bitmapsReady) {
            rebuildPageBitmaps(getWidth(), getHeight());
        } else {
            int h = getHeight();
        }
    }



    /*********************************************装载新章节的行为*********************************************/

    /**
     * 加载下一章
     */
    @Override
    public void layoutPages() {
        // Delegates to the article's next-chapter loading, and does nothing before openArticle has
        // created an article.
        if (article != null) {
            article.loadNextChapter();
        }
    }

    /**
     * 加载上一章
     */
    @Override
    public void releaseResources() {
        // Delegates to the article's previous-chapter loading, and does nothing when no article
        // has been opened.
        if (article != null) {
            article.loadPreviousChapter();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The ready flag is left true only while no article exists and the loading screen is
        // drawn; once an article exists it is reset after the superclass draws.
        ready = true;
        super.onDraw(canvas);
        if (article == null) {
            drawLoading(canvas);
            return;
        } else
            ready = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        logDebug("onTouch: " + event.getAction());
        // Returning false while canvases or the article are missing lets the event pass on to
        // other handlers instead of being consumed.
        if (frontCanvas == null) {
            return false;
        }
        if (article == null) {
            return false;
        }

        if (handleUnloadedTap(event)) return true;
        if (handleMenuTap()) return true;

        // The setting is read with 34 as its argument, and 34 selects the gesture-driven turn path
        // below.
        int flipMode = ReaderSettings.getInstance().getFlipMode(34);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down event during scrolling only stops the scroll and starts no new gesture.
            if (isScrolling()) {
                stopScroll();
                return true;
            }
            // Clearing dirty lets the move and up events of this new gesture be handled.
            dirty = false;
            startTouchSequence();
            handleTouchDown(event, flipMode);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!dirty) {
                handleTouchMove(event, flipMode);
                // Once the finger has left the slop, stopTouch is called after each handled move.
                if (dragging)
                    stopTouch();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // When dirty is set, the up event only re-enables repainting and no tap or turn is
            // processed.
            if (!dirty) {
                stopTouch();
                if (flipMode == 34) {
                    // The returned value does not change the outcome, since onTouch consumes the
                    // event either way.
                    if (handleTouchUp(event)) return true;
                } else {
                    handleTapRelease(event);
                }
            }
            else{
                noRepaint = false;
            }
        }
        return true;
    }

    private boolean handleUnloadedTap(MotionEvent event) {
        // While the article cannot draw, every event is consumed here and only an up event has an
        // effect.
        if (!article.canDraw) {
            // 4: 章节加载失败
            if (article.getCurrentChapter().getStatus() == 4) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A tap inside the failed chapter's reload area reloads that chapter; any
                    // other tap opens the menu.
                    if (article.getCurrentChapter().reloadRectF != null && article.getCurrentChapter().reloadRectF.contains(event.getX(), event.getY())) {
                        //reload current chapter
                        article.getChapterHelper().loadChapter(article.getCurrentChapter(), null, 0);
                    } else if (rectClickCallback != null) {
                        rectClickCallback.menuRectClick();
                    }
                }
            } else {
                float clickX = event.getX();
                float clickY = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // For other undrawable states, only a tap in the middle zone opens the menu.
                    if (middleRect.contains((int) clickX, (int) clickY)) {
                        if (rectClickCallback != null) {
                            rectClickCallback.menuRectClick();
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    private boolean handleMenuTap() {
        // In auto-read mode every touch event opens the menu and is consumed, so no page turn can
        // start by touch.
        if (ReaderSettings.getInstance().isAutoReadMode()) {
            if (rectClickCallback != null) {
                rectClickCallback.menuRectClick();
            }
            return true;
        }
        return false;
    }

    private void handleTapRelease(MotionEvent event) {
        float touchUpX = event.getX();
        float touchUpY = event.getY();
        if (lockViewTouched) {
            // The up event is forwarded to the lock view that took the down event, completing its
            // click.
            getLockView().dispatchTouchEvent(event);
            lockViewTouched = false;
            noRepaint = false;
        } else {
            prepareTouch();
            // When this setting is on, both a left-zone tap and a rightward swipe go forward
            // instead of back.
            boolean next = ReaderSettings.getInstance().isLeftTapNextPage();
            if (isNearTouchDown(touchUpX, touchUpY)) {// 点按事件触发
                noRepaint = false;
                boolean clicked = false;
                if (article != null) {
                    // Tap coordinates are view-relative, so the article's current vertical offset
                    // is added before hit-testing its content.
                    int postY = (int) touchUpY + article.getCurrentOffsetY();//这里加上当前绘制文章的偏移量,保证每一次的偏移位置都是准确的
                    clicked = article.onClick((int) touchUpX, postY);
                    if (!clicked) {// 点击框中间,呼出菜单
                        if (middleRect.contains((int) touchUpX, (int) touchUpY)) {
                            if (rectClickCallback != null) {
                                rectClickCallback.menuRectClick();
                            }
                            return;
                        }
                    }
                }
                // A tap consumed by the article content turns no page; a tap outside the left,
                // right and middle zones does nothing.
                if (!clicked) {
                    if (leftRect.contains(touchUpX, touchUpY)) {// 点按左边,向前翻页
                        if (next) {
                            // Left taps go forward through turnToNextPage with end-of-book
                            // reporting enabled, the same as right taps.
                            turnToNextPage(true);
                        } else {
                            // Going back is skipped on the first page, and the previous-page
                            // callback then does not fire.
                            if (!article.isFirstPage()) {
                                if (rectClickCallback != null) {
                                    rectClickCallback.previousPageRectClick();
                                }
                                turnPage(false);
                            }
                        }
                    } else if (rightRect.contains(touchUpX, touchUpY)) {// 点按右边,向后翻页
                        turnToNextPage(true);
                    }
                }
            } else {// 拖动翻页
                // The swipe direction comes from the down point in touchPoint; for example a down
                // at x 100 and an up at x 400 gives +300, a rightward swipe.
                float distance = touchUpX - touchPoint.x;
                if (distance > 0) {// 从左边向右滑动，表示往前翻页
                    if (next) {
                        turnToNextPage(false);
                    } else {
                        if (!article.isFirstPage()) {
                            if (rectClickCallback != null) {
                                rectClickCallback.previousPageRectClick();
                            }
                            turnPage(false);
                        }
                    }
                } else {// 向左滑动
                    // A leftward swipe, or zero horizontal distance, goes forward, but without the
                    // end-of-book report that a tap gives.
                    turnToNextPage(false);
                }
            }
        }
    }

    private void turnToNextPage(boolean lastPageShowToast) {
        if (rectClickCallback != null) {
            rectClickCallback.nextPageRectClick();
        }

        // The end-of-book report runs before turnPage, which on the last page only repaints the
        // current page.
        if (lastPageShowToast && article.isLastPage()) {
            ReaderManager.requireInstance().getReaderCallbacks().getAction().onBookEnd();
        }

        turnPage(true);
    }

    private boolean handleTouchUp(MotionEvent event) {
        float touchUpX = event.getX();
        float touchUpY = event.getY();
        // The up position is recorded before isTurningBackward is queried, so the direction
        // reflects the whole gesture.
        recordTouch(event);
        if (lockViewTouched) {
            getLockView().dispatchTouchEvent(event);
            postInvalidate();
            lockViewTouched = false;
            noRepaint = false;
        } else {
            if (isNearTouchDown(touchUpX, touchUpY)) {
                if (!turnTriggered) {
                    noRepaint = false;
                    boolean clickConsumed = false;
                    if (article != null) {
                        int postY = (int) touchUpY + article.getCurrentOffsetY();//这里加上当前绘制文章的偏移量,保证每一次的偏移位置都是准确的
                        // The content click result is kept in the clickHandled field so the
                        // last-page branch below can skip the end-of-book report after a link tap.
                        clickHandled = article.onClick((int) touchUpX, postY);
                        if (!clickHandled) {
                            if (middleRect.contains((int) touchUpX, (int) touchUpY)) {
                                if (rectClickCallback != null) {
                                    rectClickCallback.menuRectClick();
                                    // With a menu callback the tap is finished here; without one
                                    // the tap counts as consumed and turns no page unless the
                                    // last-page rule below applies.
                                    return true;
                                }
                                clickConsumed = true;
                            }
                        } else {
                            clickConsumed = true;
                        }
                    }
                    // A forward tap on the last page sets turnTriggered so the branch below
                    // reports the end of the book.
                    if (!isTurningBackward() && article.isLastPage()) {
                        turnTriggered = true;
                        clickConsumed = true;
                    }
                    if (!clickConsumed) {
                        // An unconsumed tap starts a turn anchored at the tap point, mapped into
                        // the animation's coordinate space.
                        setFocusPoint(event.getX(), event.getY());
                        touchFocus.x = touchUpX;
                        touchFocus.y = touchUpY;
                        touchFocus = mapPoint(touchFocus);
                        turnTriggered = true;
                    }
                }
            } else {// 拖动
                // A forward drag that never triggered a turn, for example because handleTouchMove
                // skipped the last page, reports the end of the book here.
                if ((!turnTriggered && !isTurningBackward()) && (article.isLastPage())) {
                    ReaderManager.requireInstance().getReaderCallbacks().getAction().onBookEnd();
                    return true;
                }
            }
            if (turnTriggered) {
                if (isTurningBackward()) {
                    if (rectClickCallback != null) {
                        rectClickCallback.previousPageRectClick();
                    }
                    // On the first page the previous-page callback has already fired, but nothing
                    // is painted and the animation is not advanced.
                    if (article.isFirstPage()) {
                        return true;
                    }
                    article.paintPage(frontCanvas, 0, true);
                    article.paintPage(backCanvas, -1, false);
                } else {
                    if (rectClickCallback != null) {
                        rectClickCallback.nextPageRectClick();
                    }
                    if (article.isLastPage()) {
                        // On the last page the end of the book is reported only when the tap did
                        // not hit article content.
                        if (!clickHandled) {
                            ReaderManager.requireInstance().getReaderCallbacks().getAction().onBookEnd();
                        }
                        return true;
                    }
                    article.paintPage(frontCanvas, 0, false);
                    article.paintPage(backCanvas, 1, false);
                }
                // The up event drives the animation from the pages just painted.
                moveTouch(event);
            }
        }
        return false;
    }

    private void handleTouchMove(MotionEvent event, int flipMode) {
        float touchMoveX = event.getX();
        float touchMoveY = event.getY();
        // Leaving the slop radius makes this a drag and releases any lock view hold, so the up
        // event is not forwarded to it.
        if (!isNearTouchDown(touchMoveX, touchMoveY)) {
            dragging = true;
            lockViewTouched = false;
        }
        if (dragging) {
            if (flipMode == 34) {
                recordTouch(event);
                // A turn starts only toward a page that exists: backward when not on the first
                // page, forward when not on the last.
                if ((isTurningBackward() && !isFirstPageShown()) || (!isTurningBackward() && !isLastPageShown())) {
                    // The page pair is painted once per gesture, on the first move that commits to
                    // a turn; later moves only advance the animation.
                    if (!turnTriggered) {
                        setFocusPoint(event.getX(), event.getY());
                        turnTriggered = true;
                        // The current page is painted with the same flag in both directions, while
                        // the neighbour goes on backCanvas: -1 for backward, 1 for forward.
                        article.paintPage(frontCanvas, 0, true);
                        if (isTurningBackward()) {
                            if (rectClickCallback != null) {
                                rectClickCallback.previousPageRectClick();
                            }
                            article.paintPage(backCanvas, -1, false);
                        } else {
                            if (!article.isLastPage()) {
                                article.paintPage(backCanvas, 1, false);
                            }
                            if (rectClickCallback != null) {
                                rectClickCallback.nextPageRectClick();
                            }
                        }
                    }
                    moveTouch(event);
                }
            } else {
                // Modes other than 34 pass drag moves straight to the animation without preparing
                // page bitmaps.
                moveTouch(event);
            }
        }
    }

    private void handleTouchDown(MotionEvent event, int flipMode) {
        // All per-gesture flags are reset and the down point is stored, since every later slop and
        // direction check measures from it.
        dragging = false;
        turnTriggered = false;
        clickHandled = false;
        touchPoint.x = event.getX();
        touchPoint.y = event.getY();
        if (flipMode == 34) {
            recordTouch(event);
            prepareTouch();
            setFocusPoint(event.getX(), event.getY());
            moveTouch(event);
            finishTouchSetup();
            // 5: 章节被锁定，触摸交给锁定视图处理
            if (getCurrentChapter() != null && getCurrentChapter().getStatus() == 5) {
                // Whether the lock view consumed the down event decides if the up event is
                // forwarded to it later.
                lockViewTouched = getLockView().dispatchTouchEvent(event);
            }
        } else {
            // Modes other than 34 also reset tapCount and skip recording the touch and setting a
            // focus point.
            tapCount = 0;
            prepareTouch();
            moveTouch(event);
            finishTouchSetup();
            if (getCurrentChapter() != null && getCurrentChapter().getStatus() == 5) {
                lockViewTouched = getLockView().dispatchTouchEvent(event);
            }
        }
    }

    private boolean isNearTouchDown(float x, float y) {
        // Example: a down at (100,100) and an up at (112,116) give a distance of exactly 20, still
        // a tap, while (115,116) gives about 21.9, a drag.
        double distance = Math.hypot(x - touchPoint.x, y - touchPoint.y);
        return !dragging && distance <= touchSlop;
    }

    private boolean isLastPageShown() {
        return article.isLastPage();
    }

    private boolean isFirstPageShown() {
        return article.isFirstPage();
    }

    private void discardMessage(String msgName) {
    }

    @Override
    public void repaint(String reason) {
        // While noRepaint is set, repaint requests are dropped; the reason string is not used.
        if (noRepaint) {
            return;
        }
        refreshPages();
    }

    private void logPageState(String action, int dir) {
        StringBuffer sb = new StringBuffer();
        sb.append(action).append(" -->");
        sb.append(" dir: ").append(dir);
        sb.append(" lastpage: ").append(isLastPageShown()).append(" firstpage: ").append(isFirstPageShown());
    }

    /**
     * 重绘当前界面
     */
    @Override
    public void refreshPages() {
        // The current page is painted on both canvases so no neighbouring page is shown; the
        // article must already be set, since only the canvases are checked here.
        if (frontCanvas != null && backCanvas != null) {
            article.paintPage(frontCanvas, 0, true);
            article.paintPage(backCanvas, 0, false);
            postInvalidate();
        }
    }

    @Override
    public void setOffsetY(int offsetY) {
        // The jump is followed by a repaint, which may be suppressed while noRepaint is set.
        article.jumpToOffset(offsetY);
        repaint("PaperView:setOffsetY() ->" + offsetY);
    }

    public void initTouchListener() {
        this.setOnTouchListener(this);
    }

    /**
     * 跳转到指定章节，失败时提示
     */
    @Override
    public void onChapterEvent(String url, int chaperEvent) {
        // The chapter event code is not used; an empty url or a missing article only shows a
        // failure toast.
        if (!TextUtils.isEmpty(url) && article != null) {
            article.jumpToChapter(url);
        } else {
            Toast.makeText(getContext(), "跳转失败!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChaptersLoaded(int resultCode, ArrayList<Chapter> invalidate) {
        // Chapter reload results are passed to the article only once one has been opened.
        if (article != null)
            article.reloadChapters(resultCode, invalidate);
    }

    public boolean turnPage(boolean paging) {
        // Defaults to an animated turn.
        return turnPage(paging, true);
    }

    @Override
    public boolean turnPage(boolean paging, boolean animated) {
        // The animation flag is stored before the busy check, so a call made during a running
        // animation still changes animateTurn but returns true without turning.
        animateTurn = animated;
        if (isAnimating())
            return true;
        if (article == null)
            return false;
        prepareTouch();
        // The turn is simulated as a touch near a corner, for example (1079,1919) on a 1080x1920
        // view for forward and (1,1) for backward, then mapped into animation space.
        PointF pt = new PointF(1f, 1f);
        if (paging) {
            pt.x = getWidth() - 1;
            pt.y = getHeight() - 1;
        }
        pt = mapPoint(pt);
        touchFocus.x = pt.x;
        touchFocus.y = pt.y;
        lastTouchPoint.x = pt.x;
        lastTouchPoint.y = pt.y;
        setFocusPoint(pt.x, pt.y);
        // Animation is used only when the flip mode is not 33, auto-read is off and the caller
        // asked for it.
        boolean pageAnimation = ReaderSettings.getInstance().getFlipMode(34) != 33 && !ReaderSettings.getInstance().isAutoReadMode();
        if (!animated)
            pageAnimation = animated;
        if (paging) {
            if (article.isLastPage()) {
                article.paintPage(frontCanvas, 0, true);
                // On the last page an animated forward turn stops after repainting the current
                // page, while a non-animated one still calls startTurnAnimation.
                if (pageAnimation)
                    return true;
            } else {
                article.paintPage(frontCanvas, 0, true);
                // The next page is only painted when it will be shown during an animation.
                if (pageAnimation)
                    article.paintPage(backCanvas, 1, false);
            }
            startTurnAnimation(true, pageAnimation);
            postInvalidate();
            return true;
        } else {
            if (article.isFirstPage()) {
                // On the first page an animated backward turn does nothing; a non-animated one
                // repaints the current page and still starts the turn.
                if (pageAnimation)
                    return true;
                article.paintPage(frontCanvas, 0, true);
            } else {
                article.paintPage(frontCanvas, 0, true);
                article.paintPage(backCanvas, -1, false);
            }
            startTurnAnimation(false, pageAnimation);
            postInvalidate();
            return true;
        }
    }


    @Override
    public void onPageTurned(int offset) {
        super.onPageTurned(offset);
        // A positive offset advances the article unless it is on the last page; any other offset
        // is always applied.
        if (offset > 0) {
            if (!article.isLastPage()) {
                article.pageTruned(offset);
                article.paintPage(frontCanvas, 0, true);
                article.paintPage(backCanvas, 0, true);
            }
        } else {
            article.pageTruned(offset);
            article.paintPage(frontCanvas, 0, true);
        }
        // The reading record is updated after every completed turn, including a forward turn on
        // the last page that did not move.
        recordReadChapter();
    }

    /**
     * 加载文章
     */
    @Override
    public void openArticle(int index, String readProgress, ArrayList<Chapter> chapterList, int jumpToChapter, @NonNull InitChapterHelperCallBack helperFactory) {
        // The helper factory receives the new article, so the article must exist before its helper
        // is created and before load reads the progress.
        this.article = new Article(this, index, chapterList);
        article.setChapterHelper(helperFactory.createChapterHelper(article));
        article.load(readProgress, jumpToChapter);
    }

}
