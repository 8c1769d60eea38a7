/*
 * Holds a book's chapter list, stacks the chapters on one vertical content axis, and draws the
 * slice visible at a given offset onto a Canvas, either as a continuous scroll or as fixed pages.
 * load gives each chapter a top and a placeholder height, adding bar and margin space in vertical
 * scroll mode. It passes the total height to the ReaderView, then picks the starting chapter and
 * asks the ReaderChapterController to load it. Painting resets currentChapter to whatever is
 * visible, draws the header and footer status text, and starts loading a neighbouring chapter.
 * chapterHeightChanged and reloadChapters redo the layout when heights or the list change.
 * chaptersInfoStatus gates navigation and painting, and setChapterHelper must be called before
 * load, or no chapter is ever handed to the helper.
 */
package com.ixneren.reader.lib.reader.entities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import reader.manager.ReaderManager;
import reader.impl.base.support.app.helper.ReaderChapterController;
import reader.impl.base.support.app.helper.ReaderLogger;
import app.core.common.settings.reader.paint.PaintProvider;
import reader.impl.base.support.app.helper.ReadRecordTracker;

import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State is shared between layout, painting and navigation; chapterHeightChanged, load,
 * onSizeChanged and paintHeaderAndFooterPage synchronize on this instance, getProgress locks the
 * current chapter, and reloadChapters locks the old chapter list.
 */
public class Article implements Serializable {
	public static final long serialVersionUID = 4094918153185295335L;

	/**
	 * Read in the constructor for the initial size, so it must be non-null; it receives the
	 * content height, offset changes, scroll resets and repaint requests.
	 */
	public ReaderView readerview = null;
	/**
	 * Set by the jump and load methods and also reassigned by the paint loops to the chapter being
	 * drawn, so after painting it follows what is on screen; many getters fall back to 1 or 0 when
	 * it is null.
	 */
	public Chapter currentChapter = null;
	/**
	 * Null until setChapterHelper; while null, jumpToChapter and loadDefaultChapter do nothing,
	 * and freeMemory sets it back to null.
	 */
	public ReaderChapterController chapterHelper;
	/** 章节信息 **/
	public List<Chapter> chapters = new ArrayList<Chapter>();
	/** 章节id对应章节index的Map,用于减少章节list的循环次数 **/
	public Map<String, Integer> chapterIdMap = new HashMap<String, Integer>();

	/**
	 * Reset to 0 by loadNextChapter, loadPreviousChapter and reload and returned by getPageCount.
	 */
	public int totalPage = 0;
	/**
	 * viewHeight is the page unit for all page maths and is divided by in getCurrChapterTotalPages
	 * and getCurrPageInChapter, so it must be nonzero there; onSizeChanged updates both values.
	 */
	public int viewHeight = 0, viewWidth = 0;
	/**
	 * Sum of chapter heights plus bar and margin space, rebuilt from zero by load,
	 * chapterHeightChanged and reloadChapters, and compared against yOffset in isLastPage.
	 */
	public int articleHeight = 0;
	/**
	 * Cleared by every reset; the first paint or paintPage that draws a chapter in the normal
	 * branch sets it to true, and onClick ignores taps while it is false.
	 */
	public boolean canDraw;
	/**
	 * Id of the chapter whose progress getProgress last computed.
	 */
	public String defid;

	/** 章节集合加载的状态：1，开始，只有第一次加载章节列表时，该状态才为1；2，加载成功；3，加载中；4，加载失败 **/
	public int chaptersInfoStatus = 1;
	public int bookid;
	public boolean needLoadBookFromNet;
	/**
	 * 触发列表滑动的previous章节
	 */
	public boolean isClickPreviousChapter;

	/**
	 * Page-mode offset in content pixels; in vertical scroll mode getCurrentOffsetY reads the
	 * view's scrollY instead, so this field is not the offset there.
	 */
	public int yOffset = 0;

	/**
	 * The id map stores each chapter's list position; if two chapters share an id the later index
	 * wins, and a null list leaves chapters null and the map empty.
	 */
	public Article(ReaderView r, int bookid, ArrayList<Chapter> chapters) {
		readerview = r;
		this.bookid = bookid;
		// 章节信息
		this.chapters = chapters;
		if (chapters != null) {
			int size = chapters.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					chapterIdMap.put(chapters.get(i).getChapterId(), i);
				}

			}
		}
		// An Android view reports 0 before its first layout, so these may start at 0 until
		// onSizeChanged supplies the real size.
		viewHeight = readerview.getHeight();
		viewWidth = readerview.getWidth();
	}

	/**
	 * True only when the current chapter's status is 2 or 5, except that a VIP current chapter
	 * yields false whenever the callbacks report VIP preloading as blocked for this book.
	 */
	private boolean needPreLoad() {
		boolean currentVip = currentChapter.isVip();
		boolean currentStatus = this.currentChapter != null ? (this.currentChapter.getStatus() == 2 ||
				this.currentChapter.getStatus() == 5) : false;
		boolean subscribeStatus = ReaderManager.requireInstance().getReaderCallbacks().getPredicate().isVipPreloadBlocked(this.bookid);

		if (currentVip) { //只有本章是在vip状态下，才会考虑 是否预缓存
			if (subscribeStatus) {
				return false;
			}
		}

		return currentStatus;
	}

	/**
	 * Vertical scroll mode takes the offset from the view's scroll position; page mode uses
	 * yOffset.
	 */
	public int getCurrentOffsetY() {
		return this.isVerticalScrollMode() ? this.readerview.getScrollY() : this.yOffset;
	}

	public boolean isFirstPage() {
		return this.yOffset <= 0;
	}

	/**
	 * Example: yOffset 2000, viewHeight 800 and articleHeight 2800 give 2800 >= 2800, so this is
	 * the last page.
	 */
	public boolean isLastPage() {
		return (this.yOffset + this.viewHeight >= this.articleHeight);
	}

	/**
	 * Only the current chapter's requests reach the view; requests from other chapters are
	 * dropped.
	 */
	public void requestRepaint(Chapter caller, String line) {
		if (caller == this.currentChapter) {
			this.readerview.requestRepaint(line);
		}
	}

	public ReaderChapterController getChapterHelper() {
		return this.chapterHelper;
	}

	/**
	 * 希望章节高度，在当前章节之前,且针对当前offset的话。 或者说,总体的articleHeight(2100)是在当前offset(1400)之下(偏大)，则修正总高；且修正当前offset对应的章节 以保证当前所见的相对 不变
	 */
	public synchronized void chapterHeightChanged(Chapter chapter, int newHeight) {
		// The callers (Chapter) store the new height first and pass the height the chapter had
		// before, so newHeight here is the old height and getChapterHeight() the new one.
		if (chapter.getChapterHeight() == newHeight) {
			return;
		}

		// Every chapter top is recomputed from the stored heights; page mode just stacks heights,
		// so heights 800, 1600 and 800 give tops 0, 800 and 2400 and a total of 3200, while
		// vertical mode adds the top bar, a margin after each chapter and the bottom bar.
		this.articleHeight = 0;
		int wh = this.chapters == null ? 0 : this.chapters.size();

		int topSpace = ReaderConfig.get().getPageTopBarHeight();
		int bottomSpace = ReaderConfig.get().getPageBottomBarHeight();

		if (this.isVerticalScrollMode()) {
			articleHeight += topSpace;
			for (int i = 0; i < wh; i++) {
				Chapter ci = this.chapters.get(i);
				ci.setChapterTop(articleHeight);
				articleHeight += ci.getChapterHeight();
				articleHeight += ReaderConfig.get().getVerticalChapterMargin();
			}
			articleHeight += bottomSpace;
		} else {
			for (int i = 0; i < wh; i++) {
				Chapter ci = this.chapters.get(i);
				ci.setChapterTop(articleHeight);
				articleHeight += ci.getChapterHeight();
			}
		}

		int old_off = this.getCurrentOffsetY();
		int new_off = old_off;

		// The offset is shifted only when the view sits below this chapter's top. The shift is the
		// chapter's current height minus the height passed in. For example, a passed height of 1400,
		// a current height of 2100 and an offset of 2500 give a new offset of 3200.
		if (old_off > chapter.getChapterTop()) {
			new_off += (chapter.getChapterHeight() - newHeight);
		}
		// The assignment also writes the field, which already holds this value because the loop
		// summed into the field itself.
		this.readerview.setContentHeight(this.articleHeight = articleHeight);

		// The offset is only ever moved forward. A chapter that shrinks yields a smaller new_off and
		// leaves the offset untouched.
		if (new_off > old_off) {
			this.readerview.setOffsetY(new_off);
		}
	}

	/**
	 * Each chapter is unloaded with false before the list and helper are dropped; chapterIdMap and
	 * currentChapter keep their values.
	 */
	public void freeMemory() {
		if (this.chapters != null) {
			for (Chapter chapter : this.chapters) {
				chapter.unload(false);
			}
		}
		this.chapters = null;
		this.chapterHelper = null;
	}

	public int getArticleHeight() {
		return this.articleHeight;
	}

	public int getBookid() {
		return bookid;
	}

	public Context getContext() {
		return this.readerview.getContext();
	}

	/**
	 * Integer division truncates and the result is at least 1: height 2500 with viewHeight 800
	 * gives 3 pages, and height 500 gives 1.
	 */
	public int getCurrChapterTotalPages() {
		if (this.currentChapter != null) {
			return Math.max(this.currentChapter.getChapterHeight() / viewHeight, 1);
		} else {
			return 1;
		}
	}

	/**
	 * The page count is used only to clamp the page number computed by the two-argument overload.
	 */
	public int getCurrPageInChapter() {
		int tp = this.getCurrChapterTotalPages();
		if (this.currentChapter != null) {
			return this.getCurrPageInChapter(tp, 0);
		}
		return 1;
	}

	public Chapter getCurrentChapter() {
		return currentChapter;
	}

	public int getId() {
		return this.bookid;
	}

	/**
	 * Null when the current chapter is last or when currentChapter or chapters is null; an id
	 * missing from chapterIdMap is treated as index 0, so chapter 1 is returned.
	 */
	public Chapter getNextChapter() {
		if (this.currentChapter != null && this.chapters != null) {
			int index = chapterIdMap.get(this.currentChapter.getChapterId()) == null ? 0 : chapterIdMap
					.get(this.currentChapter.getChapterId());
			index++;
			if (index < this.chapters.size()) {
				return this.chapters.get(index);
			}
		}
		return null;
	}

	public int getPageCount() {
		return this.totalPage;
	}

	public int getPageWidth() {
		return this.readerview.getWidth();
	}

	/**
	 * Index 0 becomes -1 and yields null; an id missing from chapterIdMap is treated as index 0
	 * and also yields null.
	 */
	public Chapter getPreviousChapter() {
		if (this.currentChapter != null && this.chapters != null) {
			int index = chapterIdMap.get(this.currentChapter.getChapterId()) == null ? 0 : chapterIdMap
					.get(this.currentChapter.getChapterId());
			index--;
			if (index >= 0 && index < this.chapters.size()) {
				return this.chapters.get(index);
			}
		}
		return null;
	}

	/**
	 * Percentage of the current chapter passed: offset 1200, top 800 and height 1600 give 400 *
	 * 100 / 1600 = 25. It returns 0 above the chapter top and -1 when the height is 0. In vertical
	 * mode, when the state listener reports exit auto mode, half a view height is first subtracted
	 * (floored at 0) and the listener is told true.
	 */
	public int getProgress() {
		if (this.currentChapter != null) {
			synchronized (currentChapter) {
				int currenOffset = this.getCurrentOffsetY() - currentChapter.getChapterTop();
				if (currenOffset < 0) {
					return 0;
				}

				int progress = -1;
				if (this.isVerticalScrollMode() && ReaderManager.requireInstance().getReaderCallbacks().getStateListener().isExitAutoMode(this.readerview)) {
					currenOffset = Math.max(currenOffset - this.getViewHeight()/2, 0);
					ReaderManager.requireInstance().getReaderCallbacks().getStateListener().onExitAutoModeChanged(this.readerview, true);
				}
				if (currentChapter.getChapterHeight() != 0) {
					progress = currenOffset * 100 / currentChapter.getChapterHeight();
				}

				this.defid = currentChapter.getChapterId();
				return progress;
			}
		}
		return 0;
	}

	public ReaderView getView() {
		return this.readerview;
	}

	public int getViewHeight() {
		return this.viewHeight;
	}

	public boolean isClickPreviousChapter() {
		return isClickPreviousChapter;
	}

	public boolean isNeedLoadBookFromNet() {
		return needLoadBookFromNet;
	}

	/**
	 * Reads the setting on every call; heights laid out under the other mode stay until load,
	 * chapterHeightChanged or reloadChapters lays the chapters out again.
	 */
	public boolean isVerticalScrollMode() {
		return ReaderSettings.getInstance().getInt(2) == 1;
	}

	/** 根据cid进行跳转. */
	public void jumpToChapter(String chapterid) {
		if (this.chapters == null || this.chapters.size() < 1) {
			return;
		}

		int i = 0;
		Chapter chapter = null;
		while (this.chapters != null && i < this.chapters.size()) {
			Chapter candidate = this.chapters.get(i);
			if (candidate.getChapterId().equals(chapterid)) {
				chapter = candidate;
				break;
			}
			i++;
		}

		if (chapter != null && readerview != null && chapterHelper != null) {
			this.getView().setOffsetY(chapter.getChapterTop());
			this.currentChapter = chapter;
			chapterHelper.loadChapter(chapter, null, 0);
		}
	}

	public void jumpToOffset(int offset) {
		this.yOffset = offset;
	}

	/**
	 * After choosing the chapter it announces the chapter name, updates read statistics, and only
	 * then passes defChapterPer to the helper.
	 */
	public void loadDefaultChapter(String defChapterId, int defChapterPer) {
		if (this.chapters == null || this.chapters.size() < 1) {
			return;
		}

		int i = 0;
		Chapter chapter = null;
		while (this.chapters != null && i < this.chapters.size()) {
			Chapter candidate = this.chapters.get(i);
			if (candidate.getChapterId().equals(defChapterId)) {
				chapter = candidate;
				break;
			}
			i++;
		}
		
		// 章节不存在时从第一章开始
		if (chapter == null) {
			defChapterPer = 0;
			chapter = this.chapters.get(0);
		}
		
		if (chapter != null && readerview != null && this.chapterHelper != null) {
			this.currentChapter = chapter;
			ReaderManager.requireInstance().getReaderCallbacks().getStringListener().onChapterNameChanged(this.readerview, this.currentChapter.getChapterName());
			recordReadStatistics();
			this.chapterHelper.loadChapter(chapter, null, defChapterPer);
		}
	}

	/**
	 * Lays out all chapters with a placeholder height and binds each to this article and helper.
	 * The status moves from 1 to 3 only on the first call and is marked 2 before the default
	 * chapter opens. Vertical example: viewHeight 1000, bars 60 and 40, margin 20 and three
	 * chapters give height 900, tops 60, 980 and 1900, and a total of 60 + 3 * 920 + 40 = 2860.
	 */
	public synchronized void load(String defChapterId, int defChapterPer) {
		if (this.chaptersInfoStatus == 1) {
			this.chaptersInfoStatus = 3;
		}

		int wh = this.chapters == null ? 0 : this.chapters.size();
		articleHeight = 0;

		int topSpace = ReaderConfig.get().getPageTopBarHeight();
		int bottomSpace = ReaderConfig.get().getPageBottomBarHeight();

		if (this.isVerticalScrollMode()) {
				int lineHeight = viewHeight - topSpace - bottomSpace;
			articleHeight += topSpace;
			for (int i = 0; i < wh; i++) {
				Chapter chapter = this.chapters.get(i);

				chapter.setArticle(this, chapterHelper);
				chapter.setChapterTop(articleHeight);
				chapter.setChapterHeight(lineHeight);
					articleHeight += chapter.getChapterHeight();
				articleHeight += ReaderConfig.get().getVerticalChapterMargin();
			}
			articleHeight += bottomSpace;
		} else {
			for (int i = 0; i < wh; i++) {
				Chapter chapter = this.chapters.get(i);
				chapter.setArticle(this, chapterHelper);
				chapter.setChapterTop(articleHeight);
				chapter.setChapterHeight(viewHeight);
				articleHeight += chapter.getChapterHeight();
			}
		}

		this.readerview.setContentHeight(articleHeight);
		this.chaptersInfoStatus = 2;

		this.loadDefaultChapter(defChapterId, defChapterPer);
	}

	/** 加载下一章. */
	public void loadNextChapter() {
		// This is ignored while the chapter list is still loading (status 1 or 3) or when there is
		// no next chapter. Otherwise
		// everything is reset and unloaded, and status 1 makes paintPage show the loading text
		// until load finishes.
		if (this.chaptersInfoStatus == 1 || this.chaptersInfoStatus == 3) {
			return;
		}
		if (this.currentChapter == null) {
			return;
		}
		if (this.getNextChapter() == null) {
			return;
		}
		this.totalPage = 0;
		this.articleHeight = 0;
		this.chaptersInfoStatus = 1;
		this.yOffset = 0;
		this.setCanDraw(false);
		if (this.chapters != null) {
			for (Chapter chapter : this.chapters) {
				chapter.unload(false);
			}
		}
		this.readerview.setScrollY(0);
		
		// currentChapter survives the reset, so the next chapter is still found relative to it.
		ChapterRead next = this.getNextChapter();
		if (next != null) {
			this.load(next.getChapterId(), 0);
		}
	}

	/**
	 * Same guards and reset as loadNextChapter, then the preceding chapter is loaded at 0 percent.
	 */
	public void loadPreviousChapter() {
		if (this.chaptersInfoStatus == 1 || this.chaptersInfoStatus == 3) {
			return;
		}
		if (this.currentChapter == null) {
			return;
		}
		if (this.getPreviousChapter() == null) {
			return;
		}
		this.totalPage = 0;
		this.articleHeight = 0;
		this.chaptersInfoStatus = 1;
		this.yOffset = 0;
		this.setCanDraw(false);
		if (this.chapters != null) {
			for (Chapter chapter : this.chapters) {
				chapter.unload(false);
			}
		}
		this.readerview.setScrollY(0);

		ChapterRead previous = this.getPreviousChapter();
		if (previous != null) {
			this.load(previous.getChapterId(), 0);
		}
	}

	/**
	 * In vertical mode a single chapter gets the tap, the previous one when isClickPreviousChapter
	 * is set and otherwise the current one; page mode offers it to each chapter in order until one
	 * consumes it, passing the current chapter along in every case.
	 */
	public boolean onClick(int x, int y) {
		if (!canDraw) {
			return false;
		}

		if (this.chapters != null) {
			if (this.isVerticalScrollMode()) {
				if (isClickPreviousChapter()) { //如果是由上一章滑动至本章来的点击
					Chapter previousChapter = getPreviousChapter();
					if (previousChapter != null) {
						if (previousChapter.onClick(x, y, this.currentChapter)) {
							return true;
						}
					}
				} else {
					if (this.currentChapter.onClick(x, y, this.currentChapter)) {
						return true;
					}
				}
			} else {
				int count = this.chapters.size();
				for (int i = 0; i < count; i++) {
					Chapter chapter = this.chapters.get(i);
					if (chapter.onClick(x, y, this.currentChapter)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Only a height change re-pages, and only for a PaperView; a width-only change just updates
	 * viewWidth, and chapter layout is not recomputed here.
	 */
	public synchronized void onSizeChanged(int w, int h) {
		boolean viewchange = this.viewHeight != h;// 是否视图有变化

		this.viewWidth = w;
		this.viewHeight = h;

		if (viewchange && this.readerview != null && this.readerview instanceof PaperView) {
			((PaperView) this.readerview).resizePages(w, h);
			this.readerview.refreshPages(true, 0);
		}
	}

	/**
	 * direct is a signed page count: yOffset 1600, viewHeight 800 and direct -3 give -800, which
	 * is clamped to 0; there is no clamp against articleHeight.
	 */
	public void pageTruned(int direct) {
		this.yOffset += direct * this.viewHeight;
		this.yOffset = Math.max(this.yOffset, 0);
	}

	/**
	 * 绘图 把整个章节的内容画到一起
	 */
	public void paint(Canvas canvas, int offsetY) {
		int saveCount = -1;
		try{
		canvas.drawColor(ReaderConfig.get().getPageBgColor());
		PaintProvider.getInstance().getDefaultPaint();

		if (this.chapters == null || this.chapters.size() == 0)
			return;

		int topSpace = ReaderConfig.get().getPageTopBarHeight();
		int bottomSpace = ReaderConfig.get().getPageBottomBarHeight();

		saveCount = canvas.save();
		canvas.clipRect(0, topSpace + offsetY, this.getPageWidth(), this.getViewHeight() + offsetY - bottomSpace);
		{
			int wh = this.chapters.size();

			Chapter firstChapter = null;
			int[] colors = { 0xffffffcc, 0xffffccff, 0xffccffff };// 测试每个章节的背景色
			for (int i = 0; i < wh; i++) {
				if (i == 0) {
					firstChapter = this.chapters.get(i);
				}
				Chapter ci = this.chapters.get(i);
				if (ci.getChapterTop() + ci.getChapterHeight() <= offsetY
						|| ci.getChapterTop() >= offsetY + getViewHeight() - bottomSpace) {
					continue;
				}
				
				
				// Before anything has drawn, if the current chapter is not the first, it is drawn
				// at its own top in place of the first visible chapter. Otherwise each visible
				// chapter draws and becomes current, so the last visible one wins, and statistics
				// are recorded for the chapter containing offsetY.
				if (!currentChapter.getChapterId().equals(firstChapter.getChapterId()) && i == 0 && !canDraw) {
					// 绘制当前章节，防止两边黑
					currentChapter.paint(canvas, currentChapter.getChapterTop(), colors[i % colors.length], true);
				} else {
					// 绘制其他章节
					ci.paint(canvas, offsetY, colors[i % colors.length]);
					if (!canDraw) {
						this.setCanDraw(true);
					}
					this.currentChapter = ci;
					if (currentChapter.getChapterTop() <= offsetY
							&& currentChapter.getChapterTop() + currentChapter.getChapterHeight() > offsetY) {
						recordReadStatistics();
					}
				}
			}
		}
		canvas.restore();

		this.paintHeaderAndFooter(canvas, offsetY);

		// At most one neighbour starts loading per frame: the previous one if it can, otherwise
		// the next.
		if (!this.loadPreviousChapter(this.currentChapter)) {
			this.loadNextChapter(this.currentChapter);
		}
		} catch (Exception e) {
			// saveCount stays -1 if the failure came before canvas.save, and the restore is then
			// skipped.
			if (saveCount > 0) {
				canvas.restoreToCount(saveCount);
			}
			ReaderLogger.log("paint failed: " + e);
		}
	}

	/**
	 * 绘制头部时间章节
	 */
	private synchronized void paintHeaderAndFooterPage(Canvas canvas, int curPageOffset) {
		// 绘制头部与尾部
		float density = ReaderConfig.get().getScreenDensity();
		
		Paint paint = PaintProvider.getInstance().getTextPaint();
		int pageTopBarHeight = ReaderConfig.get().getPageTopBarHeight();				//头部区域高度
		int rowHeight = pageTopBarHeight;														//文字绘制的行高
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		// fmi.top is negative, so this centres the text in the bar: rowHeight 60, top -30 and
		// bottom 8 give a baseline at 41.
		int top = (rowHeight - fmi.top - fmi.bottom) / 2;								//offset为上方header区域的偏移量
		int left_offset = ReaderConfig.get().getPadding();
		int right_offset = getPageWidth()-ReaderConfig.get().getPadding();
		
		Paint fmiPaint = PaintProvider.getInstance().getFooterPaint();
		int pageBottomBarHeight = ReaderConfig.get().getPageBottomBarHeight();			//尾部区域高度
		
		int leftStart = ReaderConfig.get().getPadding();								//最左边的坐标
		int rightEnd = getPageWidth() - ReaderConfig.get().getPadding();							//最右边的坐标
		
		if (this.currentChapter != null && this.readerview != null) {
			int pageNo = this.getCurrPageInChapter(this.getCurrChapterTotalPages(), curPageOffset);
			
			/********首部的绘制******/
			String headerContent = "";
			if (pageNo == 1) {
				headerContent = "" + this.currentChapter.getBookName();
			} else {
				String headerFmt = getChapterTitle(right_offset - left_offset);
				headerContent = "" + headerFmt;
			}
			canvas.drawText(headerContent, left_offset, top, paint);
			
			if (this.getCurrentChapter().getStatus() == 5)
			{
				return;
			}
			
			/********尾部的绘制******/
			int topText = (pageBottomBarHeight - (int)fmiPaint.getTextSize()) / 2;
			int top_text = this.getViewHeight() - topText;
			int perHeight = this.getCurrChapterTotalPages();
			int currentPage = this.getCurrPageInChapter(perHeight, curPageOffset);
			this.currentChapter.setCurrentPageIndex(currentPage - 1);				//设置当前的章页
			if(currentPage == perHeight){
				return;
			}
			String percent = currentPage + "/" + perHeight;
			int percentWidth = (int)fmiPaint.measureText(percent);
			int x_percent = (ReaderConfig.get().getPageWidth() - percentWidth) / 2;
			canvas.drawText(percent, leftStart, top_text, fmiPaint);				//绘制尾部的进度文字
			
			//绘制电池
			int bottom_height = pageTopBarHeight/5;
			int battery_width = (int)(15 * density);
			int battery_left = rightEnd - battery_width;
			int battery_top = top_text-bottom_height;
			drawBattery(canvas, battery_left, battery_top, bottom_height, battery_width, readerview.getBatteryLevel());
			
			//绘制时间
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String time = simpleDateFormat.format(new Date());
            int timeWidth = (int)paint.measureText(time);
            // The time is right-aligned against the battery with a 6 dp gap.
            int time_left = rightEnd - (battery_width + (int)(density * 6)) - timeWidth;
			canvas.drawText(time,time_left,top_text,paint);
		}
	}
	
	/**
	 * Drawn in content coordinates: header_top adds curPageOffset, and the footer sits viewHeight
	 * minus the top bar height below it, so both move with the scrolled canvas.
	 */
	private void paintHeaderAndFooter(Canvas canvas, int curPageOffset) {
		// 绘制头部与尾部
		Paint paint = PaintProvider.getInstance().getTextPaint();
		float density = ReaderConfig.get().getScreenDensity();
		int pageTopBarHeight = ReaderConfig.get().getPageTopBarHeight();				//头部区域高度
		int rowHeight = pageTopBarHeight;														//文字绘制的行高
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		int top = (rowHeight - fmi.top - fmi.bottom) / 2;								//offset为上方header区域的偏移量
		int textHeight = pageTopBarHeight * 3 / 4;												//头部文本不能高于header区域，header保持两端对齐，所以文本高度低于header的3/4	
		int left_offset = ReaderConfig.get().getPadding();
		int right_offset = getPageWidth()-ReaderConfig.get().getPadding();
		
		if (this.currentChapter != null && this.readerview != null) {
			textHeight = (textHeight - (int)paint.getTextSize()) / 2;
			int bottom_height = pageTopBarHeight/5;
			int footerDistance = this.getViewHeight() - pageTopBarHeight;
			int battery_width = (int)(15 * density);
			int header_top = top + curPageOffset;								//头部文字随滚动偏移
			int footer_top = header_top + footerDistance;
			
			//绘制电池
			drawBattery(canvas, right_offset - battery_width, footer_top - bottom_height, bottom_height, battery_width, readerview.getBatteryLevel());
			
			//绘制时间
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            String time = simpleDateFormat.format(new Date());
            int timeWidth = (int)paint.measureText(time);
            int time_left = right_offset - (battery_width + (int)(density * 6)) - timeWidth;
			canvas.drawText(time,time_left,footer_top,paint);
			
			/********首部的绘制******/
			String headerContent = "";
			// The header shows the book name until the view is more than 0.2 screens into the
			// chapter: viewHeight 1000, chapter top 800 and offset 1000 give 0.2, still the book
			// name.
			float currPosition = (this.getCurrentOffsetY() - this.currentChapter.getChapterTop()) * 1.0f / viewHeight;
			if (currPosition <= 0.2) { 										//20%偏移，使用bookname代替
				headerContent = "" + this.currentChapter.getBookName();
			} else {
				String headerFmt = getChapterTitle(right_offset - left_offset);
				headerContent = "" + headerFmt;
			}
			canvas.drawText(headerContent, left_offset, header_top, paint);
			
			/********尾部的绘制******/
			int perHeight = this.getCurrChapterTotalPages();
			// Page offset 0 is used here, and the chapter stores the page number minus one.
			int currentPage = this.getCurrPageInChapter(perHeight, 0);
			String percent = currentPage + "/" + perHeight;
			this.currentChapter.setCurrentPageIndex(currentPage - 1);				//设置当前的章页
			
			int percentWidth = (int)paint.measureText(percent);
			int x_percent = (ReaderConfig.get().getPageWidth() - percentWidth) / 2;
			canvas.drawText(percent, left_offset, footer_top, paint);						//绘制尾部的进度文字
		}
	}
	
	/**
	 * 绘制电池
	 * @param battery 100-->1f
	 */
	private void drawBattery(Canvas canvas, int left, int top, int height, int width, int battery) {
		float density = ReaderConfig.get().getScreenDensity();
		int battery_positive_w = (int)(3 * density);	//电池的正极宽度
		Paint paint = new Paint(PaintProvider.getInstance().getTextPaint());
		paint.setStyle(Paint.Style.STROKE);
		Rect rect = new Rect(left, top, left + width, top+height);
		canvas.drawRect(rect, paint);
		
		float ratio = battery / 100f;
		Paint paintFill = new Paint(paint);
		paintFill.setStyle(Paint.Style.FILL);
		if (ratio != 0) {
			int strokeWidth = 3;
			rect.set(left + strokeWidth, top + strokeWidth, left + strokeWidth + (int)((width - 3) * ratio) - strokeWidth,
					top + strokeWidth + height - 2*strokeWidth);
			canvas.drawRect(rect, paintFill);
		}
		
		//绘制电池正极
		rect.set(left + width, top + (height / 2 - battery_positive_w / 2), left + width + battery_positive_w,
				top + (height / 2 - battery_positive_w / 2) + battery_positive_w);
		canvas.drawRect(rect, paintFill);
	}

	/**
	 * 绘制所有章页
	 */
	public void paintPage(Canvas canvas, int curPageOffset, boolean force) {
		if(canvas == null){
			return;
		}

		try {
			canvas.drawColor(ReaderConfig.get().getPageBgColor());
			int offsetY = this.yOffset + this.getViewHeight() * curPageOffset;
			Paint defaultPaint = PaintProvider.getInstance().getDefaultPaint();
			float density = ReaderConfig.get().getScreenDensity();

			if (this.chapters == null || this.chapters.size() == 0) {
				return;
			}

			// 加载中：输出“正在加载……”；加载失败：输出“加载失败”
			if (this.chaptersInfoStatus == 1) {
				canvas.drawText("正在加载……", 50, 20 * density, defaultPaint);
				return;
			} else if (this.chaptersInfoStatus == 3) {
				canvas.drawText("正在加载……", 50, 20 * density, defaultPaint);
				return;
			} else if (this.chaptersInfoStatus == 4) {
				canvas.drawText("加载失败", 50, 20 * density, defaultPaint);
				return;
			}
			{
				int wh = this.chapters.size();

				Chapter firstChapter = null;
				int[] colors = { 0xffffffcc, 0xffffccff, 0xffccffff };// 测试每个章节的背景色
				for (int i = 0; i < wh; i++) {
					if (i == 0) {
						firstChapter = this.chapters.get(i);
					}
					Chapter ci = this.chapters.get(i);
					if (ci.getChapterTop() + ci.getChapterHeight() <= offsetY
							|| ci.getChapterTop() >= offsetY + getViewHeight()) {
						continue;
					}
					
					
					if (!currentChapter.getChapterId().equals(firstChapter.getChapterId()) && i == 0 && !canDraw) {
						// 绘制当前章节，防止两边黑
						currentChapter.paintPage(canvas, offsetY, colors[i % colors.length], true, curPageOffset);
					} else {
						// 绘制其他章节
						ci.paintPage(canvas, offsetY, colors[i % colors.length], curPageOffset);
						this.currentChapter = ci;
						
						if (!this.canDraw) {
							this.setCanDraw(true);
						}
					}
					// Unlike paint, only the first chapter that overlaps the page is drawn.
					break;
				}
				
				// Statistics are recorded only for neighbouring pages or when force is set.
				if( (curPageOffset != 0 || force) )
					recordReadStatistics();
			}

			this.paintHeaderAndFooterPage(canvas, curPageOffset);

			if (!this.loadPreviousChapter(this.currentChapter)) {
				this.loadNextChapter(this.currentChapter);
			}
		} catch (Exception e) {
			ReaderLogger.log("paintPage failed: " + e);
		}
	}
	
	/**
	 * Joins the current thread's stack frames, one per line, into a single log entry.
	 */
	private void printStackTraces() {
		StackTraceElement[] elements = Thread.getAllStackTraces().get(Thread.currentThread());
		StringBuilder builder = new StringBuilder();
		for (StackTraceElement element : elements) {
			builder.append(element.toString());
			builder.append("\n");
		}
		ReaderLogger.log("" + builder.toString());
	}
	
	/**
	 * 处理章节状态 加载内容
	 */
	public boolean loadPreviousChapter(Chapter current) {
		if(!canPrepareLoadPrevious()) {
			return false;
		}
		
		int currIndex = getCurrentIndexInChapters();
		if (currIndex > 0) {
			Chapter previous = this.chapters.get(currIndex - 1);
			if (previous.getStatus() == 1) {
				this.chapterHelper.loadChapter(previous, current, -1);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Mirrors loadPreviousChapter for the following chapter and returns true only when a load was
	 * started.
	 */
	public boolean loadNextChapter(Chapter current) {
		if(!canPrepareLoadNext()) {
			return false;
		}
		
		int size = this.chapters.size();
		int currIndex = getCurrentIndexInChapters();
		if (currIndex < size - 1) {
			Chapter next = this.chapters.get(currIndex + 1);
			if (next.getStatus() == 1) {
				this.chapterHelper.loadChapter(next, current, -1);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * with condition of vip and subscribe state
	 */
	private boolean canPrepareLoadPrevious() {
		int currIndex = getCurrentIndexInChapters();
		if (currIndex > 0) {
			Chapter previousChapter = this.chapters.get(currIndex - 1);
			if(previousChapter.isVip()) {
				return !ReaderManager.requireInstance().getReaderCallbacks().getPredicate().isVipPreloadBlocked(this.bookid);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * with condition of vip and subscribe state
	 */
	private boolean canPrepareLoadNext() {
		int size = this.chapters.size();
		int currIndex = getCurrentIndexInChapters();
		if (currIndex < size - 1) {
			Chapter nextChapter = this.chapters.get(currIndex + 1);
			if(nextChapter.isVip()) {
				return !ReaderManager.requireInstance().getReaderCallbacks().getPredicate().isVipPreloadBlocked(this.bookid);
			}
			return true;
		}
		return false;
	}

	/**
	 * Searches from the end by id, so with duplicate ids the last match is returned; -1 when there
	 * is no current chapter or no match.
	 */
	private int getCurrentIndexInChapters() {
		if(this.currentChapter == null) {
			return -1;
		}
		for(int i = this.chapters.size()-1; i > -1; i--) {
			Chapter chapter = this.chapters.get(i);
			if(chapter.getChapterId().equals(currentChapter.getChapterId())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 1、更新文章总高度；2、修正chaptertop
	 */
	public void reloadChapters(int bookid, ArrayList<Chapter> chapters) {
		if (bookid != this.bookid) {// 若当前书和传来不是一本
			return;
		}
		
		if (this.chapters == null) {
			return;
		}
		
		// The lock is on the old list, which is replaced inside the block.
		synchronized (this.chapters) {
		int wh = chapters == null ? 0 : chapters.size();
		articleHeight = 0;

		int topSpace = ReaderConfig.get().getPageTopBarHeight();
		int bottomSpace = ReaderConfig.get().getPageBottomBarHeight();

		if (this.isVerticalScrollMode()) {
				int lineHeight = viewHeight - topSpace - bottomSpace;
			articleHeight += topSpace;
			for (int i = 0; i < wh; i++) {
				Chapter chapter = chapters.get(i);
				if (chapterIdMap.containsKey(chapter.getChapterId())) { // 若原有，则取原chapter
					Integer index = chapterIdMap.get(chapter.getChapterId());
					chapter = this.chapters.get(index);
					chapter.setChapterTop(articleHeight);
				} else {
					chapter.setArticle(this, chapterHelper);
					chapter.setChapterTop(articleHeight);
					chapter.setChapterHeight(lineHeight);
				}
				// Writes the kept instance into the caller's list, so that list is changed in
				// place and then adopted.
				chapters.set(i, chapter);
					articleHeight += chapter.getChapterHeight();
				articleHeight += ReaderConfig.get().getVerticalChapterMargin();
			}
			articleHeight += bottomSpace;
		} else {
			for (int i = 0; i < wh; i++) {
				Chapter chapter = chapters.get(i);
				if (chapterIdMap.containsKey(chapter.getChapterId())) { // 若原有，则取原chapter
					Integer index = chapterIdMap.get(chapter.getChapterId());
					chapter = this.chapters.get(index);
					chapter.setChapterTop(articleHeight);
				} else {
					chapter.setArticle(this, chapterHelper);
					chapter.setChapterTop(articleHeight);
					chapter.setChapterHeight(viewHeight);
				}
				chapters.set(i, chapter);
				articleHeight += chapter.getChapterHeight();
		}
		}
		
		// update book memory chapters
		this.chapters = chapters;
		chapterIdMap.clear();
		for (int i = 0; i < wh; i++) {
			chapterIdMap.put(chapters.get(i).getChapterId(), i);
		}
		this.readerview.setContentHeight(articleHeight);
	}
	}

	/**
	 * Progress is taken before the reset zeroes the offsets, so the chapter reopens at the same
	 * percent; ignored while the status is 1 or 3.
	 */
	public void reload() {
		if (this.chaptersInfoStatus == 1 || this.chaptersInfoStatus == 3) {
			return;
		}
		if (this.currentChapter == null) {
			return;
		}

		int currentper = this.getProgress();
		this.totalPage = 0;
		this.articleHeight = 0;
		this.chaptersInfoStatus = 1;
		this.yOffset = 0;
		this.setCanDraw(false);
		if (this.chapters != null) {
			for (Chapter chapter : this.chapters) {
				chapter.unload(false);
			}
		}
		this.readerview.setScrollY(0);
		
		this.load(this.currentChapter.getChapterId(), currentper);
	}

	public void setCanDraw(boolean canDraw) {
		this.canDraw = canDraw;
	}
	
	public void setChapterHelper(ReaderChapterController chapterHelper) {
		this.chapterHelper = chapterHelper;
	}
	
	public void setClickPreviousChapter(boolean isClickPreviousChapter) {
		this.isClickPreviousChapter = isClickPreviousChapter;
	}
	
	public void setNeedLoadBookFromNet(boolean needLoadBookFromNet) {
		this.needLoadBookFromNet = needLoadBookFromNet;
	}

	/**
	 * Example: offset 2500, chapter top 800, page offset 0 and viewHeight 800 give 1700 / 800 + 1
	 * = 3, then clamped to between 1 and pageCountInChapter.
	 */
	public int getCurrPageInChapter(int pageCountInChapter, int pageOffset){
		if (this.currentChapter != null){
			int offsetY = this.getCurrentOffsetY();
			int res = (offsetY - this.currentChapter.getChapterTop() + pageOffset * this.viewHeight) / this.viewHeight + 1;
			if(res < 1){
				return 1;
			} else if(res > pageCountInChapter){
				return pageCountInChapter;
			}
			return res;
		}
		return 1;
	}
	public void requestRepaint(String msg) {
		this.readerview.requestRepaint(msg);
	}
	
	/**
	 * Fires only on a chapter change: the tracker is updated and onPageChanged called when the
	 * tracked chapter is null or has a different id.
	 */
	private void recordReadStatistics(){
		if( ReadRecordTracker.getInstance().getChapter() == null ||
			!ReadRecordTracker.getInstance().getChapter().getChapterId().equals(this.currentChapter.getChapterId()) )
		{
			ReadRecordTracker.getInstance().setChapter(this.currentChapter);
			ReaderManager.requireInstance().getReaderCallbacks().getPageHandler().onPageChanged();
		}
	}
	
	/**
	 * 获取适应宽度的当前章节名称
	 */
	private String getChapterTitle(int screenWidth){
		int index = 0;
		for(index = 0; index < chapters.size(); index++){
			if(chapters.get(index).getChapterId().equals(this.currentChapter.getChapterId())){
				break;
			}
		}
		String chapterNameFmt = "" + this.currentChapter.getChapterName();
		Paint paint = PaintProvider.getInstance().getTextPaint();
		boolean hasOuted = false;
		while((int)paint.measureText(chapterNameFmt) > screenWidth){
			chapterNameFmt = chapterNameFmt.substring(0, chapterNameFmt.length() - 1);
			hasOuted = true;
		}
		if(hasOuted){
			chapterNameFmt = chapterNameFmt.substring(0, chapterNameFmt.length() - 1) + "...";
		}
		return chapterNameFmt;
	}
}
