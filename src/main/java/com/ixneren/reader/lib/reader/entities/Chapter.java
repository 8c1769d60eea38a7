/*
 * Holds one chapter's metadata, pricing and VIP fields, and its laid-out paragraphs, and positions
 * and paints them inside an article view. morePagesLayout splits the paragraphs into PageContent
 * pages for paged reading, and onePageLayout stacks every line in one column. Both layouts set
 * chapterHeight, mParagraphs and status, then report the old height to
 * article.chapterHeightChanged. paint and paintPage branch on status. At 1 they show a loading
 * message and ask chapterHelper to load; at 2 they draw the lines; at 4 they draw a reload box
 * that onClick hit-tests through reloadRectF; at 5 they draw some lines under the lock view.
 * setArticle must run before painting, layout or a notifying unload, since those dereference
 * article and chapterHelper.
 */
package com.ixneren.reader.lib.reader.entities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import reader.layout.PageContent;
import reader.manager.ReaderConstants;
import reader.manager.ReaderManager;
import com.app.base.reader.engine.render.PageRenderer;
import com.app.books.sdk.reader.util.CharUtils;
import app.core.common.settings.reader.paint.PaintProvider;
import reader.impl.base.support.app.helper.ReaderChapterController;
import com.app.books.sdk.reader.util.TextWrapper;

import com.ixneren.reader.lib.reader.view.vertical.YViewBiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Chapter extends ReadChapter implements Serializable {
	public static final long serialVersionUID = -2570752691484007943L;

	public String bookName;                //章节书名
	/**
	 * One PageContent per page, rebuilt from empty on every morePagesLayout call.
	 */
	public List<PageContent> mPageDataList;
	/**
	 * Set by setLongPressSelect only when a paragraph matches, and cleared by resetSelect.
	 */
	public Paragraph mSelectedParagraph;        //长按选中段落
	public String filePath;
	public boolean isLocal;
	//上锁时最多排版的行数
	public int MaxLinesWhenLock = 15;
	/**
	 * 章节序号
	 */
	public int index;

	/**
	 * Stays null until setArticle; while null, unload does nothing.
	 */
	public Article article;
	public ReaderChapterController chapterHelper;

	/**
	 * 这个章节包含的所有Paragraph
	 */
	public List<Paragraph> mParagraphs; 

	/**
	 * Chapter position in the article's vertical coordinates; paint culling, click ranges and the
	 * lock-view translation all offset by it.
	 */
	public int chapterTop = 0;
	public int chapterHeight = 0;

	// 图书是否为VIP
	public boolean bookVip;

	// 是否是VIP章节
	public boolean isVip;
	public boolean chapterPayType;
	/**
	 * 1 initial, 3 loading, 2 loaded, 4 load failed, 5 locked, as the labels in paint and
	 * statusStr give.
	 */
	public int    status = 1;      // 章节状态
	public int    type;            // 章节类型
	public int    code;
	public int    lineNumber;
	//当前页码，翻页模式使用
	public int    currentPageIndex;
	public String novelFirstType;
	public String novelSecondType;
	public long   offset;
	/** 免费阅读截止时间（毫秒），-1 表示免费 */
	public long freeEndTime;

	//原价格
	public int ori_price;
	//现价格
	public int cur_price;
	public int    new_month_price;
	public int    old_month_price;
	//章节价格
	public int    chaptPrice;
	//视频数限制
	public int    vedioSumCount;
	//需观看的视频次数
	public int    vedioCount;
	public boolean is_jingpin;
	/**
	 * morePagesLayout may set this to 0; otherwise it keeps whatever was set.
	 */
	public int adSize;
	public String is_vip;

	public boolean getChapterPayType() {
		return chapterPayType;
	}

	public void setChapterPayType(boolean chapterPayType) {
		this.chapterPayType = chapterPayType;
	}

	/**
	 * Written by drawMessage when it draws a reload box, and kept afterwards; onClick hit-tests
	 * against it.
	 */
	public RectF reloadRectF;

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public List<Paragraph> getParagraphs() {
		return mParagraphs;
	}

	/**
	 * 构造函数
	 */
	public Chapter() {
		// The page list is created here so morePagesLayout can clear it without a null check;
		// paragraphs stay null until a layout runs.
		mPageDataList =  new ArrayList<PageContent>();
		mSelectedParagraph = null;
	}

	/**
	 * Returns the chapter to status 1 so the next paint triggers a reload, and clears laid-out
	 * paragraphs and geometry.
	 */
	public void unload(boolean notify) {
		if ( this.article == null ) {
			return;
		}

		if(mParagraphs!=null) {
			for (Paragraph paragraph : mParagraphs) {
				paragraph.reset();
			}
		}

		// The height is captured before it is zeroed, so the article is told the size the chapter
		// had before unloading.
		int oldHeight = this.getChapterHeight();

		this.status = 1;
		this.chapterHeight = 0;
		this.setChapterTop(0);
		this.mParagraphs = null;
		if ( notify ) {
			this.article.chapterHeightChanged(this, oldHeight);
		}
	}

	/**
	 * 是否包含某个点
	 */
	public boolean containsPoint(PointF point) {
		// Tests only the vertical coordinate, strictly between the top of the first line and the
		// top of the last line. For first y 100 and last y 900, y 500 is true while 100 and 950
		// are false. A missing paragraph list, or an end paragraph with no lines, gives false.
		if ( mParagraphs != null && !mParagraphs.isEmpty() ) {
			Paragraph startP = mParagraphs.get(0);
			Paragraph endP = mParagraphs.get( mParagraphs.size() - 1 );

			if ( startP != null && endP != null ) {
				LineBlock firstBlock = null;
				LineBlock lastBlock = null;

				if ( !startP.getBlocks().isEmpty() ) {
					firstBlock = startP.getBlocks().get(0);
				}

				if ( !endP.getBlocks().isEmpty() ) {
					lastBlock = endP.getBlocks().get( endP.getBlocks().size() - 1 );
				}

				if ( firstBlock != null && lastBlock != null ) {
					return point.y > firstBlock.y && point.y < lastBlock.y;
				}
			}
		}

		return false;
	}

	public void paint(Canvas canvas, int visTop, int visBottom) {
		paint(canvas, visTop, visBottom, false);
	}

	public void paint(Canvas canvas, int visTop, int visBottom, boolean loading) {

		List<LineBlock> blocks;
		if (!loading) {
			// Culling: skip when the chapter ends above visTop or starts more than one view height
			// below it. With chapterTop 1000, height 500 and visTop 1600, 1500 < 1600 so nothing
			// is drawn. The loading flag bypasses both checks.
			if ( chapterTop + chapterHeight < visTop ) return;
			if ( chapterTop > this.article.getViewHeight() + visTop ) return;
		}

		int viewHeight = this.article.getViewHeight();

		switch ( this.status ) {
			case 1: // 初始
				drawMessage( canvas, "正在加载 " + this.getChapterName() + " …", false ,loading);
				// Runs on every paint pass that still finds status 1.
				this.chapterHelper.loadChapter( this, null, -1 );
				break;
			case 3: // 正在加载
				drawMessage( canvas, "正在加载 " + this.getChapterName() + " …", false ,loading);
				break;
			case 2: // 加载完成
				// Clears the lock view's draw flag, which drawLockView turns on for locked
				// chapters.
				setLockViewCanDraw(false);
				blocks = new ArrayList<LineBlock>();
				// Assumes layout has already stored mParagraphs, since status 2 or 5 is only
				// assigned together with them by the layout methods.
				for ( Paragraph paragraph : mParagraphs ) {
					blocks.addAll(paragraph.getBlocks());
				}

				for ( LineBlock lineBlock : blocks ) {
						lineBlock.paint( canvas, visTop, chapterTop ,viewHeight);
				}
				break;
			case 4: // 加载失败
				drawMessage( canvas, "加载失败，重新加载", true ,loading);
				break;
			case 5: // 文章上锁
				// startLock is the y where the lock view begins. A line is painted only if its
				// bottom is above that y and its y is non-zero, and none are painted when the lock
				// height is 0. With viewHeight 1920 and lock height 1200, startLock is 720, so a
				// line at y 680 with height 50 (bottom 730) is hidden.
				int startLock = viewHeight - this.article.getView().getLockView().getLockHeight();

				blocks = new ArrayList<LineBlock>();
				for ( Paragraph paragraph : mParagraphs ) {
					blocks.addAll(paragraph.getBlocks());
				}
				for ( LineBlock lineBlock : blocks ) {
					if (lineBlock.getY() + lineBlock.getHeight() < startLock && lineBlock.getY() != 0 && startLock != viewHeight){
						lineBlock.paint( canvas, visTop, chapterTop ,viewHeight);
					}
				}
				drawLockView(canvas);
				break;
		}
	}

	/**
	 * Paged counterpart of paint: same culling and status branches, but lines use paintPage and
	 * messages are placed as if not pulled.
	 */
	public void paintPage(Canvas canvas, int visTop, int visBottom,int currentIndex) {
		paintPage(canvas, visTop, visBottom, false, currentIndex);
	}

	public void paintPage(Canvas canvas, int visTop, int visBottom, boolean loading,int currentIndex) {

		List<LineBlock> blocks;
		if (!loading) {
			if ( chapterTop + chapterHeight < visTop ) return;
			if ( chapterTop > this.article.getViewHeight() + visTop ) return;
		}

		int viewHeight = this.article.getViewHeight();

		switch ( this.status ) {
			case 1: // 初始
				drawMessage( canvas, "正在加载 " + this.getChapterName() + " …", false);
				this.chapterHelper.loadChapter( this, null, -1 );
				break;
			case 3: // 正在加载
				drawMessage( canvas, "正在加载 " + this.getChapterName() + " …", false);
				break;
			case 2: // 加载完成
				setLockViewCanDraw(false);
				blocks = new ArrayList<LineBlock>();
				for ( Paragraph paragraph : mParagraphs ) {
					blocks.addAll(paragraph.getBlocks());
				}
				for ( LineBlock lineBlock : blocks ) {
					lineBlock.paintPage( canvas, visTop, chapterTop ,viewHeight);
				}
				break;
			case 4: // 加载失败
				drawMessage( canvas, "加载失败，重新加载", true);
				break;
			case 5: // 文章上锁
				blocks = new ArrayList<LineBlock>();
				for ( Paragraph paragraph : mParagraphs ) {
					blocks.addAll(paragraph.getBlocks());
				}
				int startLock = viewHeight - this.article.getView().getLockView().getLockHeight();

				for(int i=0;i<blocks.size();i++) {
					LineBlock lineBlock = blocks.get(i);
					if (lineBlock.getY() + lineBlock.getHeight() < startLock && lineBlock.getY() != 0 && startLock != viewHeight){
						lineBlock.paintPage( canvas, visTop, chapterTop ,viewHeight);
					}
				}
				drawLockView(canvas);
				break;
		}
	}

	/**
	 * Lays the source lines out page by page, giving each line a chapter-absolute y (dis is
	 * pageHeight times finished pages). It returns the y offset of the page matching the progress
	 * percent top. The method is synchronized, and the blocks from list are repositioned in place.
	 */
	public synchronized int morePagesLayout(List<Paragraph> list, int pageWidth, int pageHeight, Chapter chapter,int top,int status) {
		int padding = (int) (ReaderConfig.getInstance().getPadding()+ ReaderConstants.sizeScale);
		int pageTopTopicHeight =   ReaderConfig.getInstance().getPageTopBarHeight();
		int pageBottomTopicHeight =  ReaderConfig.getInstance().getPageBottomBarHeight();
		// A line breaks to a new page when the running bottom plus its height exceeds
		// pageSubHeight; pageContentHeight is used only in the ad-size test below.
		int pageSubHeight = pageHeight - pageTopTopicHeight;
		int pageContentHeight = pageSubHeight - pageBottomTopicHeight;
		//清空
		mPageDataList.clear();
		int dis = 0;
		PageContent page = new PageContent();
		int oldHeight = getChapterHeight();
		int startBottom = ReaderConfig.getInstance().getPageTopBarHeight();
		tag:
		{
			int count = 0;
			for (Paragraph paragraph : list) {
				// Each source paragraph contributes a Paragraph built from it to the current page,
				// tagged with that page's index.
				Paragraph paragraph1 = new Paragraph(paragraph);
				paragraph1.setPageIndex(mPageDataList.size());
				page.getParagraphs().add(paragraph1);
				List<LineBlock> blockList = paragraph.getBlocks();
				int length = blockList.size();
				for (int i = 0; i < length; i++) {
					LineBlock block = blockList.get(i);
					// The break is skipped for zero-height lines, and for the line processed right
					// after exactly one line has been placed.
					if (block.getHeight() > 0 && (startBottom + block.getHeight() > pageSubHeight) && count != 1) {
						if (i == 0) {
							// When the paragraph's first line is what overflows, its empty entry
							// is taken off the finished page so the paragraph starts on the next
							// one.
							page.getParagraphs().remove(paragraph1);
						}
						mPageDataList.add(page);
						dis = dis + pageHeight;
						startBottom = pageTopTopicHeight;
						page = new PageContent();
						paragraph1 = new Paragraph(paragraph);
						paragraph1.getBlocks().add(block);
						paragraph1.setPageIndex(mPageDataList.size());
						// A blank final line of a paragraph that lands first on a new page is
						// positioned but not added to that page.
						if (!(i == length - 1 && CharUtils.isBlank(block.getStr()))) {
							page.getParagraphs().add(paragraph1);
						}

					} else {
						paragraph1.getBlocks().add(block);
					}

					if (block.getType() == 1) {
						// Type 1 blocks are centred, get the image margin, and are clipped to the
						// space left. Example: pageWidth 1000, width 600 and padding 40 give x
						// 240. A block of height 400 at bottom 1500 with pageSubHeight 1800 is cut
						// to 300.
						block.setX((pageWidth - block.getWidth()) / 2 + padding);
						block.setY(dis + startBottom);
						if(block.getHeight()+startBottom>pageSubHeight){
							block.setHeight(pageSubHeight-startBottom);
						}
						startBottom = startBottom + block.getHeight() + ReaderConfig.getInstance().getImageMargin();

					} else if (block.getType() == 10) {
						block.setX(padding);
						// Type 10 blocks are pinned to the footer height above the page bottom,
						// whatever the running bottom is.
						block.setY(dis + pageHeight - ReaderSettings.getInstance().getFooterHeight());

						if(block.getHeight()>0||page.getParagraphs().size()!=0) {
							startBottom = startBottom + block.getHeight() + ReaderConfig.getInstance().getLineSpace();
						}
					} else {
						block.setX(padding);
						block.setY(dis + startBottom);
						// A zero-height line on a page with no paragraphs yet does not advance the
						// bottom, so no line space is added at the top.
						if(block.getHeight()>0||page.getParagraphs().size()!=0) {
							startBottom = startBottom + block.getHeight() + ReaderConfig.getInstance().getLineSpace();
						}
					}
					count++;
					// For a locked chapter the labelled block is left after the 16th placed line,
					// so the outer loop is checked too.
					if(status==5&&count>15){
						break tag;
					}
				}
				if(status==5&&count>15){
					break tag;
				}
			}
		}
		List<Paragraph> paragraphs = page.getParagraphs();
		boolean add = true;
		// A final page holding a single paragraph with a single type 5 block is dropped.
		if (paragraphs.size() == 1) {
			List<LineBlock> blocks = paragraphs.get(0).getBlocks();
			if (blocks.size() == 1) {
				if (blocks.get(0).getType() == 5) {
					add = false;
				}
			}
		}
		if (add) {
			mPageDataList.add(page);
		}

		int bottom = dis + startBottom;
		// Pages are rounded up only when the last page holds more than a top bar plus a line
		// space. With pageHeight 2000, top bar 100 and line space 30, bottom 4150 gives 3 pages
		// (chapterHeight 6000). Bottom 4100 gives 2.
		int pageM = bottom / pageHeight;
		if (bottom % pageHeight > (ReaderConfig.getInstance().getPageTopBarHeight() + ReaderConfig.getInstance().getLineSpace())) {
			pageM = pageM + 1;
		}
		//页尾剩余空间超过页高四分之一时广告大小为0
		if((bottom %pageContentHeight)!=0&&(float)(pageHeight-startBottom)/(float)pageHeight>0.25){
			adSize = 0;
		}
		int chapterHeight = pageHeight * pageM;
		setChapterHeight(chapterHeight);
		mParagraphs = list;
		this.status = status;
		article.chapterHeightChanged(this, oldHeight);
		//按阅读进度百分比定位到对应页
		if(top>0){
			// With top 50 and chapterHeight 6000 the target is 3000, and page starts 0, 2000 and
			// 4000 yield 4000. With top 100 no page start reaches 6000, so it falls back to
			// (3-2)*2000 = 2000. Fewer than two pages yields 0.
			int startPage = top*chapterHeight/100;
			for(int i=0;i<pageM;i++){
				dis = i*pageHeight;
				if(dis>=startPage){
					return   dis  ;
				}
			}
			// 未找到时定位到倒数第二页
			if(pageM >= 2){
				return   (pageM - 2) * pageHeight  ;
			}
		}
		return 0;
	}


	/**
	 * Scroll-mode layout: every line is stacked in one column from the vertical chapter margin,
	 * with y relative to the chapter, and the offset of the line matching the progress percent top
	 * is returned.
	 */
	public int onePageLayout(List<Paragraph> list, int pageWidth, int pageHeight, Chapter chapter,int top,int status) {
		int padding = ReaderConfig.getInstance().getPadding();
		int pageTopTopicHeight =   ReaderConfig.getInstance().getPageTopBarHeight();
		ReaderConfig.getInstance().getPageBottomBarHeight();
		List<LineBlock> totleBlockList = new ArrayList<LineBlock>();
		for(Paragraph paragraph:list){
			totleBlockList.addAll(paragraph.getBlocks());
		}

		int pageSubHeight = pageHeight - pageTopTopicHeight;
		int oldHeight = getChapterHeight();
		int startBottom = ReaderConfig.getInstance().getVerticalChapterMargin();
		int lineCount = totleBlockList.size();
		// A locked chapter positions at most MaxLinesWhenLock lines; the rest are not repositioned
		// here.
		if(status==5){
			lineCount = Math.min(MaxLinesWhenLock,lineCount);
		}
		for (int i = 0; i < lineCount; i++) {
			LineBlock block = totleBlockList.get(i);

			if (block.getType() == 1) {
				block.setX((pageWidth - block.getWidth()) / 2 + padding);
				block.setY( startBottom);
				startBottom = startBottom + block.getHeight() + ReaderConfig.getInstance().getImageMargin();
			} else {
				block.setX(padding);
				block.setY(startBottom);
				startBottom = startBottom + block.getHeight() + ReaderConfig.getInstance().getLineSpace();
			}
		}

		// The height is never less than one page minus the top bar. A chapter whose lines end at
		// 700 on a 1920-high page with a 100 top bar becomes 1820 tall.
		if ( startBottom < pageSubHeight ) {
			startBottom = pageSubHeight;
		}
		int finalHeight = startBottom;
		setChapterHeight(finalHeight);

		mParagraphs = list;
		this.status = status;

		article.chapterHeightChanged(this, oldHeight);
		//按阅读进度百分比返回对应行的位置
		if(top>0) {
			// The search covers all lines, including ones past the lock limit, and returns the y
			// of the first line at or below top percent of the height; 0 if none.
			int visStartPage = top * finalHeight / 100;
			for (int i = 0; i < totleBlockList.size(); i++) {
				LineBlock block = totleBlockList.get(i);
				if(block.getY()>=visStartPage){
					return  block.getY();
				}
			}
		}
		return 0;

	}

	/**
	 * Does nothing until an article is attached.
	 */
	public void repaint(String type) {
		if ( article != null ) {
			article.requestRepaint(this, type);
		}
	}

	private void drawMessage(Canvas canvas, String message, boolean withReload) {
		drawMessage(canvas, message, withReload, false);
	}

	/**
	 * Draws a centred, wrapped message, optionally framed as a tappable reload box whose bounds
	 * are kept in reloadRectF.
	 */
	private void drawMessage(Canvas canvas, String message, boolean withReload, boolean fromPull) {
		// Copies the shared paint so changing size, colour and style here leaves the provider's
		// paint untouched.
		Paint paint = new Paint(PaintProvider.getInstance().getPaint());
		paint.setTextSize((float) ReaderConfig.getInstance().getTextSize());
		float textHeight = paint.getTextSize();

		// The baseline centres one line of text in the chapter's height. For chapterHeight 1800
		// and text size 48 it is 876 + 48 = 924 past the offset. The chapterTop offset is dropped
		// when fromPull is set or when not in scroll mode.
		float y0 = (fromPull ? 0 : chapterTop) + (chapterHeight - textHeight) / 2 + textHeight;
		if ( !chapterHelper.isScrollMode() ) {
			y0 = ((chapterHeight - textHeight) / 2 + textHeight);
		}

		float textWidth = paint.measureText(message);
		float xStart = (article.getPageWidth() - textWidth) / 2;

		float scaledDensity = ReaderConfig.getInstance().getScreenDensity();
		if ( withReload ) {
			float boxPaddingH = 30 * scaledDensity;
			float boxPaddingV = 15 * scaledDensity;
			paint.setColor(ReaderConfig.getInstance().getTextColor());
			paint.setStyle(Paint.Style.STROKE);
			// The box is sized from the full unwrapped message plus 30 by 15 density-scaled units
			// of padding, in the same coordinates onClick tests against.
			reloadRectF = new RectF(xStart - boxPaddingH, y0 - boxPaddingV  - textHeight, xStart + textWidth + boxPaddingH, y0 + boxPaddingV);

			canvas.drawRoundRect(reloadRectF,5.0f * scaledDensity, 5.0f * scaledDensity, paint);

			paint.setStyle(Paint.Style.FILL_AND_STROKE);
		}

		int padding = 10;
		// The line step is the measured width of one full-width character plus 10 pixels, and each
		// wrapped line is centred on its own width.
		int fontH = (int)paint.measureText("啊");
		List<String> result = TextWrapper.splitLines(paint, message, article.getPageWidth() - ReaderConfig.getInstance().getPadding() * 2 , false);
		for(int i=0, size = result.size(); i<size; i++) {
			String text = result.get(i);
			float x = (article.getPageWidth() - paint.measureText(text)) / 2;
			canvas.drawText(text, x, y0 + i * (fontH + padding), paint);
		}
	}

	/**
	 * Builds the label used in the setStatus repaint message; any unlisted code gets the failure
	 * label.
	 */
	private String statusStr(int status) {
		switch ( status ) {
			case 1:
				return "init";
			case 3:
				return "正在加载";
			case 2:
				return "加载完成";
			case 4:
				return "加载失败";
			case 5:
				return "文章上锁";
			default:
				return "加载失败";
		}
	}

	public void setChapterTop(int chapterTop) {
		this.chapterTop = chapterTop;
	}

	public int getChapterTop() {
		return chapterTop;
	}

	/**
	 * @return isLocal
	 */
	public boolean isLocal() {
		return isLocal;
	}

	/**
	 * @param isLocal
	 *            要设置的 isLocal
	 */
	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

	public int getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            要设置的 index
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isVip() {
		// With a positive original price the chapter counts as VIP when flagged, or when not
		// currently free. It is free when freeEndTime is -1 or a time not yet reached; any other
		// negative value is not free. Example: price 10, flag false, freeEndTime -1 gives false; a
		// passed end time gives true. Without a price only the flag counts.
		return ori_price > 0 ? isVip || !(freeEndTime >= 0 ?  freeEndTime >= System.currentTimeMillis()  : freeEndTime == -1) :isVip;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}

	public String getNovelFirstType() {
		return novelFirstType;
	}

	public void setNovelFirstType(String option) {
		this.novelFirstType = option;
	}

	public String getNovelSecondType() {
		return novelSecondType;
	}

	public void setNovelSecondType(String option) {
		this.novelSecondType = option;
	}
	public boolean getBookVip() {
		return bookVip;
	}

	public void setBookVip(boolean bookVip) {
		this.bookVip = bookVip;
	}


	public int getChapterHeight() {
		return chapterHeight;
	}

	public void setChapterHeight(int chapterHeight) {
		this.chapterHeight = chapterHeight;
	}

	/**
	 * Must be called before painting, layout or clicks, which all use these two references.
	 */
	public void setArticle(Article article, ReaderChapterController chapterHelper) {
		this.article = article;
		this.chapterHelper = chapterHelper;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Repaints only on an actual change; layout and unload assign the field directly and so skip
	 * this repaint.
	 */
	public void setStatus(int status) {
		if ( this.status != status ) {
			this.status = status;
			this.repaint("chapter  --状态改变[" + statusStr(status) + "]：" + this.toString());
		}
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	@Override
	public String toString() {
		return "id: " + this.getChapterId() + ", " + this.getChapterName() + "[位置：" + chapterTop + ", " + (chapterTop + chapterHeight) + ", 高度:" + chapterHeight + "]";
	}

	public int getCurrentPageIndex() {
		return currentPageIndex;
	}

	public void setCurrentPageIndex(int currentPageIndex) {
		this.currentPageIndex = currentPageIndex;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setChaptPrice(int chaptPrice) {
		this.chaptPrice = chaptPrice;
	}

	public int getChapterPrice() {
		return chaptPrice;
	}

	public void setVedioSumCount(int vedioSumCount) {
		this.vedioSumCount = vedioSumCount;
	}

	public void setVedioCount(int curCount) {
		this.vedioCount = curCount;
	}

	public int getVedioSumCount() {
		return vedioSumCount;
	}

	public int getVedioCount() {
		return vedioCount;
	}

	public int getAdSize() {
		return adSize;
	}

	public void setAdSize(int adSize) {
		this.adSize = adSize;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void resetSelect() {
		mSelectedParagraph = null;
		if (mParagraphs != null) {
			for(Paragraph paragraph:mParagraphs){
				paragraph.setSelect(false);
			}
		}
	}
	/**
	 * Each paragraph's flag is overwritten, only paragraphs with a positive id can be selected,
	 * and with several matches the last one wins.
	 */
	public void setLongPressSelect(PointF point) {
		if (mParagraphs != null) {
			for(Paragraph paragraph:mParagraphs){
				// The point is tested against the article offset minus chapterTop, moving it into
				// the chapter's own coordinates.
				paragraph.setSelect(paragraph.contains(point, article.getCurrentOffsetY() - chapterTop) && paragraph.getParagraphId() > 0 );
				if (paragraph.isSelect()) {
					mSelectedParagraph  = paragraph;
				}
			}
		}
	}

	/**
	 * 给定点击坐标，计算点击事件
	 *
	 * @param x
	 *            x坐标（相对于页面左上角原点）
	 * @param y
	 *            y坐标（相对于页面左上角原点）
	 * @param chapter
	 *            当前章节
	 * @return 当前是否消耗了点击事件
	 */
	public boolean onClick(int x, int y, Chapter chapter) {
		// y is in the article coordinates chapterTop uses, and both ends of the range count as
		// inside.
		if (y < chapterTop || y > chapterTop + chapterHeight) {
			return false;
		}

		if (status == 2 || status == 5) {
			// 遍历所有Paragraph寻找点击事件，直到被吃掉
			List<LineBlock> blocks = new ArrayList<LineBlock>();
			if(ReaderSettings.getInstance().getSettingValue(2) == 1){
				for(Paragraph paragraph:mParagraphs){
					blocks.addAll(paragraph.getBlocks());
				}
			}
			else{
				getCurrentPageIndex();
				getPageDataList();
				for(Paragraph paragraph:mParagraphs){
					blocks.addAll(paragraph.getBlocks());
				}
			}

			for ( LineBlock lineBlock : blocks ) {
				// Lines receive y relative to the chapter, and the first line that consumes the
				// click ends the search.
				if ( lineBlock.onClick(x, y - chapterTop) ) {
					return true;
				}
			}
		} else {
			if ( reloadRectF != null ) {
				// In scroll mode the box was drawn with chapterTop already added; in paged mode it
				// was drawn page-relative, so the article's current offset is removed from y.
				int offsetY = chapterHelper.isScrollMode() ? 0 : article.getCurrentOffsetY();
				// 如果点击重新加载区域，则尝试加载对应章节
				if ( reloadRectF.contains(x, y - offsetY) ) {
					chapterHelper.loadChapter(this,  chapter, 0);
					return true;
				}
			}
		}

		return false;
	}

	public List<PageContent> getPageDataList() {
		return mPageDataList;
	}

	public Paragraph getSelectedParagraph() {
		return mSelectedParagraph;
	}

	public boolean is_jingpin() {
		return is_jingpin;
	}

	public void setIs_jingpin(boolean is_jingpin) {
		this.is_jingpin = is_jingpin;
	}

	public String getNovelPayType(){
		// The first flag takes precedence over the monthly flag; with neither set the label is the
		// free one.
		return is_jingpin ? "精品" : bookVip ? "包月" : "免费";
	}

	public void setOri_price(int ori_price) {
		this.ori_price = ori_price;
	}

	public void setCur_price(int cur_price) {
		this.cur_price = cur_price;
	}

	public int getCur_price() {
		return this.cur_price;
	}

	public int getOri_price() {
		return this.ori_price;
	}

	public void setNew_month_price(int new_month_price) {
		this.new_month_price = new_month_price;
	}

	public int getNew_month_price() {
		return new_month_price;
	}

	public int getOld_month_price() {
		return old_month_price;
	}

	public void setOld_month_price(int old_month_price) {
		this.old_month_price = old_month_price;
	}
	public long getFreeEndTime() {
		return freeEndTime;
	}

	public void setFreeEndTime(long freeEndTime) {
		this.freeEndTime = freeEndTime;
	}

	private void setLockViewCanDraw(boolean canDraw){
		this.article.getView().getLockView().setCanDraw(canDraw);
	}
	/**
	 * Enables the lock view, binds this chapter through the reader callbacks, and sizes it to the
	 * article view exactly. It is drawn onto the canvas, moved down by chapterTop when the view is
	 * a YViewBiz. Any exception is caught and ignored, so painting carries on.
	 */
	private void drawLockView(Canvas canvas){
		try{
			this.setLockViewCanDraw(true);
			PageRenderer lockView = this.article.getView().getLockView();
			this.article.getView().getActivity();

			// Binding happens before measure and layout, so the measured size reflects this
			// chapter's data.
			ReaderManager.requireInstance().getReaderCallbacks().getChapterRenderer().bindPage(this.article.getView(), lockView, this);

			if(lockView instanceof  ViewGroup){
				((ViewGroup) lockView).measure(View.MeasureSpec.makeMeasureSpec(this.article.getView().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.article.getView().getHeight(), View.MeasureSpec.EXACTLY));
				((ViewGroup) lockView).layout(this.article.getView().getLeft(), this.article.getView().getTop(), this.article.getView().getRight(), this.article.getView().getBottom());
			}
			if(canvas != null){
				canvas.save();
				if(this.article.getView() instanceof YViewBiz){
					canvas.translate(0, chapterTop);
				}
				if(lockView instanceof  ViewGroup){
					((ViewGroup) lockView).draw(canvas);
				}
				canvas.restore();
			}
		}catch(Exception e){}
	}
}
