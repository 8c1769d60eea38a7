/*
 * Represents one laid-out row of a chapter page, with its type code, position, size, text and
 * per-character coordinates, and draws itself onto a Canvas using paints from PaintProvider. There
 * are two drawing entry points: paint places the baseline at y + height + topHeight, while
 * paintPage also subtracts the scroll offset so coordinates are relative to the visible page. Both
 * skip rows outside the visible window. Text rows overwrite the y slots of pos with the current
 * baseline and then draw each character at its pos pair. Paragraph.setSelect reaches the selected
 * flag through setPlaying, and a selected row draws a highlight behind its text.
 */
package com.ixneren.reader.lib.reader.entities;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;

import reader.layout.LayoutItem;
import com.app.books.sdk.reader.util.CharUtils;
import app.core.common.settings.reader.paint.PaintProvider;
import com.app.books.sdk.reader.config.ReaderConfig;

import com.ixneren.reader.lib.reader.view.ReaderView;

import java.io.Serializable;

public class LineBlock implements Serializable{
	public static final long serialVersionUID = 3335167099080488817L;
	/**
	 * paint handles TEXT, TITLE and TAIL; paintPage handles TEXT, TITLE, TAIL_TITLE and TAIL;
	 * other codes draw nothing in either method.
	 */
	public final static int IMAGE = 0x01;
	public final static int TEXT = 0x02;
	public final static int TITLE = 0x03;
	public final static int TAIL = 0x04;
	public final static int AD = 0x05;
	public final static int TAIL_TITLE = 6;  // 章节结尾 标题
	public final static int TAIL_AUTHOR = 7; // 章节结尾 作者
	public final static int TAIL_CHAPTER_COMMENTS = 8; // 章节结尾 段评评论
	public final static int TAIL_AUTHOR_SAY = 9; // 章节结尾 作者寄语
	public final static int TAIL_CHAPTER_REWARD = 10; // 章节结尾 章末打赏
	public final static int TAIL_WRITE_COMMENT = 11; // 章节结尾 段评发表评论
	public Chapter chapter;
	public boolean selected = false;
	public int type;
	public LayoutItem element;
	public int x;
	public int y;
	public int width;
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int height;
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	public String str;// 对应的文字信息
	/**
	 * Interleaved x and y pairs, one pair per character: index i*2 holds x and i*2+1 holds y. It
	 * needs at least twice as many entries as str has characters.
	 */
	public float[] pos;
	public Paragraph paragraph;
	public ReaderView readerview;

	/**
	 * Right limit for the selection highlight, computed once in the constructor; for a view width
	 * of 1080 and padding of 40 it is 1040.
	 */
	public int mRightMax ;
	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}
	public LineBlock(ReaderView readerview,Chapter chapter, int type,
                     LayoutItem element) {
		super();
		this.readerview = readerview;
		this.chapter = chapter;
		this.type = type;
		this.element = element;
		// readerview must be non-null. The limit is taken from its width at construction time and
		// is not recomputed later.
		this.mRightMax = readerview.getWidth() - ReaderConfig.getInstance().getPadding();
	}

	public boolean onClick(int x, int y) {
		return false;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Draws one character per call so each glyph sits exactly at its laid-out coordinates rather
	 * than at the paint's own spacing.
	 */
	private void drawPosText(Canvas canvas){
		Paint textPaint = PaintProvider.getInstance().getTextPaint();
		if (str != null && str.length() > 0) {
			char[] chars = str.toCharArray();
			int charSize = chars.length;
			for (int i = 0; i < charSize; ++i) {
				if(canvas != null && chars != null)
					canvas.drawText(chars, i, 1, pos[i * 2], pos[i * 2 + 1], textPaint);
				else {
					Log.e("LineBlock","canvas or chars is null");
				}
			}
		}
	}
	/**
	 * The left edge is x, shifted by the width of two sample glyphs when the line begins with the
	 * two-character indent prefix. The right edge is the last glyph's x (pos[length-2]) plus its
	 * width, halved for punctuation and capped at mRightMax. For example, a last x of 900 and a
	 * width of 40 give 940, punctuation gives 920, and a cap of 910 gives 910. str must be
	 * non-empty, which both callers check first.
	 */
	public void drawSelectionArea(Canvas canvas,float baseLineY){
		Paint selectPaint = PaintProvider.getInstance().getSelectionPaint();
		Paint textPaint = PaintProvider.getInstance().getTextPaint();
		int len = str.length();
		float valueMove = 0;
		if (len > 2 && str.substring(0, 2).equals("\u3000\u3000")) {
			valueMove = textPaint.measureText("\u554A\u554A");
		}
		String lastOne = str.substring(len-1); //文字最后一个字
		// The highlight spans from baseline + descent upward by getFontHeight.
		float  baseY = baseLineY+textPaint.descent(); //选择范围高低的界限
		float lastLen = textPaint.measureText(str, len-1, len);
		if (CharUtils.isPunctuation(lastOne.toCharArray()[0])) {
			lastLen = lastLen /2;
		}
		float currentRight = pos[pos.length-2] + lastLen;
		if (currentRight > mRightMax) {
			currentRight = mRightMax;
		}
		canvas.drawRect(x + valueMove, baseY - getFontHeight(), currentRight, baseY, selectPaint);
	}
	/**
	 * Uses the advance width of one sample glyph plus the descent as the highlight height.
	 */
	public float getFontHeight() {
		Paint textPaint = PaintProvider.getInstance().getTextPaint();
		return textPaint.measureText("\u554A") + textPaint.descent();
	}
	
	public synchronized void paint(Canvas canvas, int offset, int topHeight,
								   int readHeight) {
		// With offset 1000, topHeight 50 and readHeight 800, rows with y + height below 950 or y
		// above 1750 are skipped.
		if (y + height + topHeight < offset || y > readHeight + offset - topHeight ) {
			return;
		}
		if (type == TEXT) {
			// The offset is not subtracted here, unlike paintPage, so the canvas is expected to
			// use content coordinates.
			float baseLineY = y + height+topHeight;
			if(selected && !TextUtils.isEmpty(str)){
				drawSelectionArea(canvas,baseLineY);
			}
			int len = pos.length;
			// j is even exactly when i is odd, so only the y slots are replaced. This mutates pos
			// in place, discarding any y values set during layout.
			for (int i = 0; i < len; i++) {
				int j = i + 1;
				if (j % 2 == 0)
					pos[i] = baseLineY;
			}
			drawPosText(canvas);
		} else if (type == TITLE) {
			Paint titlePaint = PaintProvider.getInstance().getTitlePaint();
			canvas.drawText(str, x, y + height+topHeight, titlePaint);
		} else if (type == TAIL) {
			Paint rearPaint = PaintProvider.getInstance().getTailPaint();
			canvas.drawText(str, x, y + height+topHeight, rearPaint);
		}
	}

	public void  paintPage(Canvas canvas,int offset, int topHeight,
							int readHeight){
		if (y + height + topHeight < offset || y > readHeight + offset - topHeight ) {
			return;
		}
		if (type == TEXT) {
			// Subtracting offset maps the content y into page coordinates.
			float baseLineY = y + height-offset+topHeight;
			if(selected && !TextUtils.isEmpty(str)){
				drawSelectionArea(canvas,baseLineY);
			}
			int len = pos.length;
			for (int i = 0; i < len; i++) {
				int j = i + 1;
				if (j % 2 == 0)
					pos[i] = baseLineY;
			}
			drawPosText(canvas);
		} else if (type == TITLE) {
			Paint titlePaint = PaintProvider.getInstance().getTitlePaint();
			canvas.drawText(str, x, y + height-offset+topHeight, titlePaint);
		} else if (type == TAIL_TITLE){ //结尾标签
			// 整个框
			float baseLineY = y + height-offset+topHeight;
			Path mPath = new Path();
			// Radii come in pairs per corner, clockwise from the top-left, so only the two top
			// corners are rounded, each with radius 10.
			float[] floatRadii = new float[]{10,10,10,10,0,0,0,0};
			int padding = ReaderConfig.getInstance().getPadding();
			int pageWidth = readerview.getArticle().getPageWidth();
			Paint mTailTitlePaint = PaintProvider.getInstance().getTailTitlePaint();
			float fontHeight = mTailTitlePaint.measureText("啊") + mTailTitlePaint.descent();
			RectF rectF = new RectF(x , baseLineY + mTailTitlePaint.descent() - fontHeight , pageWidth - (padding),
					baseLineY + mTailTitlePaint.descent()  + ReaderConfig.getInstance().getLineSpace());
			mPath.addRoundRect(rectF, floatRadii, Path.Direction.CW);
			canvas.drawPath(mPath, PaintProvider.getInstance().getSelectionPaint());

			//文字
			canvas.drawText(str,x,baseLineY,mTailTitlePaint);
		} else if (type == TAIL){ //结尾标签
			// 整个框
			float baseLineY = y + height-offset+topHeight;
			Path mPath = new Path();
			// All radii are zero, so the TAIL box is a plain rectangle.
			float[] floatRadii = new float[]{0,0,0,0,0,0,0,0};
			int padding = ReaderConfig.getInstance().getPadding();
			int pageWidth = readerview.getArticle().getPageWidth();
			Paint mTailPaint = PaintProvider.getInstance().getTailPaint();
			float fontHeight = mTailPaint.measureText("啊") + mTailPaint.descent();
			RectF rectF = new RectF(x , baseLineY + mTailPaint.descent() - fontHeight , pageWidth - (padding),
					baseLineY + mTailPaint.descent()  + ReaderConfig.getInstance().getLineSpace());
			mPath.addRoundRect(rectF, floatRadii, Path.Direction.CW);
			canvas.drawPath(mPath, PaintProvider.getInstance().getSelectionPaint());

			//文字
			canvas.drawText(str,x,baseLineY,mTailPaint);
		}
	}

	public void setParagraph(Paragraph paragraph) {
		this.paragraph = paragraph;
	}

	/**
	 * Sets the same flag that drawSelectionArea depends on.
	 */
	public void setPlaying(boolean selected) {
		this.selected = selected;
	}
	
	public void setPos(float[] pos) {
		this.pos = pos;
	}

	@Override
	public String toString() {
		// IMAGE, TEXT, TITLE and TAIL get labels, and only IMAGE includes str; every other type
		// returns an empty string.
		StringBuffer sb = new StringBuffer();
		if (type == IMAGE) {
			sb.append("图片：[" + y + ", " + (y + height) + "]" + ": " + str);
		} else if (type == TEXT) {
			sb.append("文字：[" + y + ", " + (y + height) + "]");
		} else if (type == TITLE) {
			sb.append("标题：[" + y + ", " + (y + height) + "]");
		} else if (type == TAIL) {
			sb.append("尾部：[" + y + ", " + (y + height) + "]");
		}
		return sb.toString();
	}
}
