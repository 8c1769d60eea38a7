/*
 * A concrete vertical reader view that connects YView's scrolling to an Article. onChapterLoaded
 * builds the Article and its chapter helper, onDraw paints it at the current scrollY, and taps
 * passed to onSizeHint go first to the article, then to the menu or to page turning. Several
 * callbacks just forward to the article: layoutPages loads the next chapter, releaseResources
 * loads the previous one, and jumpToPosition only changes the scroll range.
 */
package com.ixneren.reader.lib.reader.view.vertical;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import app.core.base.reader.engine.callback.InitChapterHelperCallBack;
import reader.manager.ReaderManager;

import com.ixneren.reader.lib.reader.entities.Article;
import com.ixneren.reader.lib.reader.entities.Chapter;

import java.util.ArrayList;

public class YViewBiz extends YView {

    public boolean initialized = false;
    public Canvas canvas;

    public YViewBiz(Context context) {
        super(context);
    }

    public YViewBiz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YViewBiz(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void repaint(String tag) {
        super.repaint(tag);
    }

    @Override
    public void onChaptersLoaded(int code, ArrayList<Chapter> data) {
        // Chapter lists that arrive before onChapterLoaded has created the article are dropped.
        if (article != null)
            article.reloadChapters(code, data);
    }

    @Override
    public void jumpToPosition(int offset) {
        // Sets maxScrollY to offset with a minimum of 0; it changes the range but does not scroll.
        setScrollRange(0, offset);
    }

    @Override
    public void jumpToChapter(String chapterId, int position) {
        // The toast shows both for an empty chapter id and when no article exists yet.
        if (!TextUtils.isEmpty(chapterId)) {
            if (article != null) {
                article.jumpToChapter(chapterId);
                return;
            }
        }
        Toast.makeText(getContext(), "跳转失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChapterLoaded(final int code, final String moveTo, final ArrayList<Chapter> data, final int startPostion, @NonNull final InitChapterHelperCallBack provider) {
        // Replaces any previous article. The helper is created from the new article before load
        // runs, and the posted scrollTo resets the view to the top after the queued work already
        // waiting on the UI thread.
        article = new Article(this, code, data);
        article.setChapterHelper(provider.createChapterHelper(article));
        article.load(moveTo, startPostion);
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, 0);
            }
        });
    }

    @Override
    public void layoutPages() {
        if (article != null) {
            article.loadNextChapter();
        }
    }

    @Override
    public void releaseResources() {
        if (article != null) {
            article.loadPreviousChapter();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        if (article == null) {
            drawLoading(canvas);
        } else {
            // The article uses the scroll offset to pick which content to paint.
            article.paint(canvas, getScrollY());
        }
    }

    @Override
    public void refreshPages() {
        super.repaint("");
    }

    @Override
    public void refreshLayout() {
        // Runs from computeScroll whenever the Scroller is idle, so the read chapter is recorded
        // after each animation and on later redraws.
        recordReadChapter();
    }

    @Override
    public boolean turnPage(boolean showNextPage, boolean default_animation) {
        // Page turning does not apply to vertical scrolling, so the call always reports that no
        // page was turned.
        return false;
    }

    @Override
    public void setOffsetY(final int y) {
        // The scroll is posted to run on the UI thread after pending work, and postInvalidate
        // requests a redraw.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
        postInvalidate();
    }

    @Override
    public void onSizeHint(int x, int y) {
        if (article != null) {
            // The article gets the tap in content coordinates and has first claim on it.
            // Otherwise, middleRect opens the menu; when the auto-scroll menu is shown, the tap
            // also goes to the menu; otherwise a tap within the article height turns the page:
            // with height 1000, y = 600 goes to the next page and y = 400 to the previous one.
            if (article.onClick(x, getScrollY() + y)) {
            } else {
                if (middleRect.contains(x, y)) {
                    //弹出菜单和广告
                    if (rectClickCallback != null) {
                        rectClickCallback.menuRectClick();
                    }
                } else {
                    if (ReaderManager.requireInstance().getReaderCallbacks().getEventHandler().isAutoScrollMenuShown(this)) {
                        if (rectClickCallback != null) {
                            rectClickCallback.menuRectClick();
                        }
                    } else {
                        if ((getScrollY() + y) < article.getArticleHeight()) {
                            scrollToPage(y > getHeight() / 2);
                        }
                    }
                }
            }
        } else {
            // Before any article exists, only the middle rectangle reacts.
            if (middleRect.contains(x, y)) {
                //弹出菜单和广告
                if (rectClickCallback != null) {
                    rectClickCallback.menuRectClick();
                }
            }
        }
    }
}
