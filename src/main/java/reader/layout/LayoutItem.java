package reader.layout;

import android.graphics.Canvas;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;
import java.util.Vector;

/**
 * 页面内容
 * (纯文本，图片和其他图形)
 *
 */
public abstract class LayoutItem {

	// item 所在各分页的状态
	public Vector<PageState> pages = new Vector<PageState>();
	/**
	 * Returns the live list, not a copy; layout() appends to it.
	 */
	public Vector<PageState> getPages() {
		return pages;
	}

	/**
	 * 重新布局
	 * @param pageState
	 * @return pageState 返回绘制完当前条目的状态
	 */
	public abstract PageState layout(PageState pageState);

	/**
	 * 绘制界面内容
	 * 可能存在多素材绘制到同一页的情况
	 * 
	 * @param canvas
	 * @param pageIndex
	 */
	public abstract void draw(Canvas canvas, int pageIndex);

	/**
	 * Appends this item's Paragraph and LineBlock entries to paragraphs; maxWidth is the available
	 * line width.
	 */
	public abstract void buildParagraphs(ReaderView sender, Chapter chapter, List<Paragraph> paragraphs, int maxWidth);
}
