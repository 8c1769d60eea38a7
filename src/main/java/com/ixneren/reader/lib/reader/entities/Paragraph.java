/*
 * Groups the LineBlock rows of one paragraph together with its chapter, id, page index, raw
 * content and comment count. It supports a vertical hit test against the rows' span, rebuilds text
 * from the rows, and passes its selection flag down to the text rows. The copy constructor carries
 * over only pageIndex, select and isContentType; the copy gets its own empty block list.
 */
package com.ixneren.reader.lib.reader.entities;

import android.graphics.PointF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Paragraph implements Serializable {
	public Chapter chapter;
	public List<LineBlock> mBlocks = new ArrayList<LineBlock>();
	public long paragraphId;
	public boolean select = false;
	public int pageIndex;

	public boolean isContentType = false; // 是否为章节内容类型

	public String content;

	public int commentCount; // 当前的段评数量

	public Paragraph(){}

	public Paragraph(Paragraph p){
		pageIndex = p.pageIndex;
		select = p.select;
		isContentType = p.isContentType;
	}

	/**
	 * Unlike reset, this keeps content and pageIndex.
	 */
	public void clean() {
		mBlocks.clear();
	}
	
	/**
	 * Adds offset to the touch y to reach content coordinates, then tests it against the first
	 * row's top and the last row's bottom, inclusive; x is ignored and rows are assumed to be
	 * ordered by y. For example, point.y 300 with offset 1200 gives 1500, which falls inside rows
	 * spanning 1480 to 1600. An empty list returns false.
	 */
	public boolean contains(PointF point, int offset) {
		if (mBlocks.isEmpty()) {
			return false;
		}
		int g = (int) (point.y + offset);
		LineBlock firstBlock = mBlocks.get(0);
		LineBlock lastBlock = mBlocks.get(mBlocks.size() - 1);
		if (g < firstBlock.getY() || g > lastBlock.getY() + lastBlock.getHeight()) {
			return false;
		} else {
			return true;
		}
	}

	public List<LineBlock> getBlocks(){
		return mBlocks;
	}

	public Chapter getChapter() {
		return chapter;
	}

	public int getCommentCount() {
		return commentCount;
	}

	/**
	 * Returns an empty string when no content has been set.
	 */
	public String getContent() {
		return content == null ? "" :content;
	}

	/**
	 * Concatenates only TEXT and TITLE rows, with no separators, so the result can differ from
	 * content.
	 */
	public String getContentByLines() {
		StringBuilder paragraph = new StringBuilder();
		for (LineBlock line : mBlocks) {
			if (line.getType() == LineBlock.TEXT || line.getType() == LineBlock.TITLE) {
				paragraph.append(line.getStr());
			}
		}
		return paragraph.toString();
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public long getParagraphId() {
		return paragraphId;
	}

	public boolean isContentType() {
		return isContentType;
	}

	public boolean isSelect() {
		return select;
	}

	/**
	 * Leaves select, chapter, paragraphId and commentCount unchanged.
	 */
	public void reset() { // 恢复初始化
		mBlocks.clear();
		content = null;
		this.pageIndex = 0;
	}

	/**
	 * Stores the caller's list itself, so later clean or reset calls also clear that list.
	 */
	public void setBlocks(List<LineBlock> mBlocks) {
		this.mBlocks = mBlocks;
	}

	public void setChapter(Chapter chapter) {
		this.chapter = chapter;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(boolean isContentType) {
		this.isContentType = isContentType;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setParagraphId(long paragraphId) {
		this.paragraphId = paragraphId;
	}

	/**
	 * Only TEXT and TITLE rows receive the flag.
	 */
	public void setSelect(boolean select) {
		this.select = select;
		for (LineBlock l : mBlocks) {
			if (l.getType() == LineBlock.TEXT || l.getType() == LineBlock.TITLE)
				l.setPlaying(select);
		}
	}
}
