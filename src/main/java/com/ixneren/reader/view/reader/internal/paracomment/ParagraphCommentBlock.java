/*
 * Draws a rounded badge holding a paragraph's comment count just after the last character of type
 * 2 line blocks, and routes taps on that badge to the paragraph-comment callback. paint and
 * paintPage both let LineBlock draw the line first, apply the same visibility test, then call
 * drawParaCommentCount. That routine does nothing when paragraph comments are disabled, there is
 * no paragraph, or the count is not positive. When it does draw, it stores the badge's top-left
 * corner in mParaCommentX and mParaCommentY. onClick reads those stored values, so a tap can hit
 * the badge only after it has been drawn at least once.
 */
package com.ixneren.reader.view.reader.internal.paracomment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import reader.manager.ReaderManager;
import reader.layout.LayoutItem;
import com.app.reader.sdk.engine.util.DensityUtils;
import com.app.books.sdk.reader.util.CharUtils;
import app.core.common.settings.reader.paint.PaintProvider;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.lib.reader.view.horizontal.PaperView;

/*****************************************************************
 * 段评绘制类
 ******************************************************************/
public class ParagraphCommentBlock extends LineBlock {

    /**
     * Both fields stay 0 until a badge is drawn, and onClick treats an X of 0 as "no badge".
     */
    public int mParaCommentX = 0;
    public int mParaCommentY = 0;

    public ParagraphCommentBlock(ReaderView readerview, Chapter chapter, int index, LayoutItem layoutItem) {
        super(readerview, chapter, index, layoutItem);
    }


    /*****************************************************************************************************************
     *段评
     ******************************************************************************************************************/
    private void drawParaCommentCount(Canvas ca) {
        if (!ReaderSettings.getInstance().isParagraphCommentEnabled())
            return;

        if (null == paragraph) return;
        int count = paragraph.getCommentCount();
        if (count <= 0) return;

        // The count is capped at 999 so it never needs more than three digits; 1500 shows as 999.
        if (count > 999) {
            count = 999;
        } else {
            count = Math.max(count, 0);
        }
        // The last two entries of pos serve as the anchor point (x, y) the badge is placed from.
        float[] pos = this.pos;
        int x = (int) pos[pos.length - 2];
        int y = (int) pos[pos.length - 1];
        float fontHeight = getFontHeight();

        // The badge starts one font height to the right of the anchor, and a third of a font
        // height less after trailing punctuation. Example: fontHeight 60 and x 900 give 960, or
        // 940 after punctuation.
        mParaCommentX = (int) (x + fontHeight);

        if (CharUtils.isPunctuation(str.charAt(str.length() - 1))) {
            mParaCommentX -= fontHeight / 3;
        }
        //如果段评超出正文范围，改为正文最大范围
        if (mParaCommentX >= mRightMax + DensityUtils.dp2px(readerview.getContext(), 4)) {
            mParaCommentX = mRightMax + DensityUtils.dp2px(readerview.getContext(), 4);
        }
        // Example: y 500 and fontHeight 60 give 500 - 35.29, truncated to a top of 464.
        mParaCommentY = (int) (y - fontHeight / 1.7);
        Paint paint = PaintProvider.getInstance().getPaint();
        paint.setTextSize((float) (ReaderConfig.getInstance().getTextSize() * 0.5));
        float infoLinePadding = fontHeight / 10;
        // The width candidate is a tenth of the font height plus the width of "888" at half text
        // size. The smaller of this and the page padding is used, so the badge fits in the
        // padding. Example: padding 40 and a candidate of 51 give width 40 and height 40 * 7 / 8 =
        // 35.
        infoLinePadding = infoLinePadding + paint.measureText("888");
        //让段评个子落在padding之内
        int paddingContent = Math.min(ReaderConfig.getInstance().getPadding(), (int) infoLinePadding);

        int paraCommentW = paddingContent;
        int paraCommentH = paraCommentW * 7 / 8;

        // The corner radius is an eighth of the font height, truncated (60 gives 7). radius below
        // is a multiplier of it, used for the corner arcs' box edges.
        float angleRadius = (int) (fontHeight / 8);
        // The outline is traced clockwise from the top-left, with a small tail at the bottom-left,
        // and the three-digit count is centred inside it.
        Path path = new Path();
        int radius = 3;
        path.moveTo(mParaCommentX, mParaCommentY);
        path.lineTo(mParaCommentX + paraCommentW - 2 * angleRadius, mParaCommentY);
        RectF rectF = new RectF(mParaCommentX + paraCommentW - radius * angleRadius, mParaCommentY, mParaCommentX + paraCommentW - angleRadius, mParaCommentY + 2 * angleRadius);
        path.arcTo(rectF, 270, 90);//右上角圆弧
        path.lineTo(mParaCommentX + paraCommentW - angleRadius, mParaCommentY + paraCommentH - 2 * angleRadius);
        rectF = new RectF(mParaCommentX + paraCommentW - radius * angleRadius, mParaCommentY + paraCommentH - radius * angleRadius, mParaCommentX + paraCommentW - angleRadius, mParaCommentY + paraCommentH - angleRadius);
        path.arcTo(rectF, 0, 90);//右下角圆弧。
        path.lineTo(mParaCommentX + angleRadius, mParaCommentY + paraCommentH - angleRadius);//底线
        path.lineTo(mParaCommentX - angleRadius / 2, mParaCommentY + paraCommentH);//尖头
        rectF = new RectF(mParaCommentX - angleRadius, mParaCommentY + paraCommentH - 0.8f * angleRadius, mParaCommentX - 0.2f * angleRadius, mParaCommentY + paraCommentH);
        path.arcTo(rectF, 45, 135);//左下角圆弧。
        path.lineTo(mParaCommentX - angleRadius, mParaCommentY + angleRadius);//左线
        rectF = new RectF(mParaCommentX - angleRadius, mParaCommentY, mParaCommentX + angleRadius, mParaCommentY + 2 * angleRadius);
        path.arcTo(rectF, 180, 90);//左上角圆弧

        paint.setStyle(Paint.Style.STROKE);//空心。
        // The outline is drawn 0.7dp thick.
        paint.setStrokeWidth(DensityUtils.dp2px(readerview.getContext(), 1) * 0.7f);
        ca.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        String textNum = count + "";
        float textW = paint.measureText(textNum);

        // Text is centred across the badge width measured from its left edge at mParaCommentX -
        // angleRadius. The baseline sits a quarter of the badge height above the anchor y.
        ca.drawText(textNum, (mParaCommentX - angleRadius) + paraCommentW / 2f - textW / 2, y - paraCommentH / 4f, paint);
    }

    @Override
    public boolean onClick(int x, int y) {
        // No hit-testing happens while the menu is showing or before a badge has been drawn.
        if (!readerview.isMenuShowing2() && mParaCommentX != 0) {
            // The hit area is a 15dp square at the badge corner, widened by half its side in every
            // direction. At density 3 that is 45px with a 22px margin, so x runs from X - 22 to X
            // + 67.
            int parahWH = DensityUtils.dp2px(readerview.getContext(), 15);
            int offset = parahWH / 2;
            int currentTop;
            if (readerview instanceof PaperView) {
                int currentPage = readerview.getArticle().getCurrPageInChapter();
                // In PaperView the stored y is moved down by one view height per page before the
                // current one. Example: page 3 with height 1920 adds 3840. Other views subtract
                // the chapter's top instead.
                currentTop = mParaCommentY + readerview.getHeight() * (currentPage - 1);
            } else {
                currentTop = mParaCommentY - chapter.getChapterTop();
            }
            if (x >= mParaCommentX - offset && x <= mParaCommentX + parahWH + offset && y >= currentTop - offset && y <= currentTop + parahWH + offset) {
                if (null != paragraph) {
                    // The chapter is attached to the paragraph before it is handed to the
                    // paragraph consumer.
                    paragraph.setChapter(chapter);
                    ReaderManager.requireInstance().getReaderCallbacks().getParagraphConsumer().onParagraphCommentClick(paragraph);
                    return true;
                }
            }
        }
        // Taps that miss the badge fall through to LineBlock's own handling.
        return super.onClick(x, y);
    }

    @Override
    public synchronized void paint(Canvas canvas, int left, int cy, int maxBottom) {
        // The line is drawn first so the badge lands on top of it. The visibility test then
        // matches ChapterEndBlock.paint.
        super.paint(canvas, left, cy, maxBottom);
        int max_top = left;
        int max_bottom = left + maxBottom - cy;
        if (y + height + cy < max_top || y > max_bottom)
            return;

        if (type == 2) {
            drawParaCommentCount(canvas);
        }
    }

    @Override
    public void paintPage(Canvas ca, int max_top, int cy, int max_bottom) {
        // Line content is drawn first here too, followed by the same visibility test used in
        // ChapterEndBlock.paintPage.
        super.paintPage(ca, max_top, cy, max_bottom);
        if (y + height + cy < max_top || y > max_bottom + max_top - cy) return;
        if (type == 2) {
            drawParaCommentCount(ca);
        }
    }
}
