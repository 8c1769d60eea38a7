/*
 * Turns one text into reader content in two ways. layout breaks it with LineBreaker to
 * PageState.reportExecutor width, spreads the lines over pages PageState.requestClient high and
 * stores one PageState per page in pages for draw to replay by page index. buildParagraphs wraps
 * each paragraph with TextWrapper and gives each line a LineBlock with per-character x positions,
 * justifying every line except a paragraph's last. Both paths measure with the same paint.
 */
package reader.layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;
import java.util.Vector;

import com.app.books.sdk.reader.config.ReaderConfig;
import com.app.reader.sdk.engine.config.ReaderSettings;
import com.app.books.sdk.reader.util.CharUtils;
import com.app.books.sdk.reader.util.TextWrapper;

/**
 * 由一个文本对象产生多个布局对象
 * 1.text to lines
 *
 */
public class TextItem extends LayoutItem {

    public String text = "";
    public Paint paint;

    public void setPaintAndText(Paint paint, String text) {
        this.paint = paint;
        this.text = text;
    }

    public TextItem(Paint paint, String text) {
        setPaintAndText(paint, text);
    }

    public Paint getPaint() {
        return paint;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < pages.size(); i++) {
            PageState state = pages.get(i);
            @SuppressWarnings("unchecked")
            Vector<TextLine> lines = (Vector<TextLine>) state.lines;
            sb.append("\u7b2c " + state.pageIndex + " \u9875\n");
            if (lines != null) {
                sb.append(linesToString(lines));
            }
        }
        return sb.toString();
    }

    @Override
    public PageState layout(PageState pageState) {
        final int requestHeight = PageState.requestClient;
        final int executeWidth = PageState.reportExecutor;

        TextLine[] lines = LineBreaker.breakLines(0, text, executeWidth, paint);

        // With no lines the cursor comes back unchanged and nothing is stored.
        if (lines == null || lines.length == 0) {
            return pageState;
        }

        final Paint.FontMetrics metrics = paint.getFontMetrics();
        final int lineHeight = (int) Math.ceil((metrics.descent - metrics.ascent));

        Vector<TextLine> tempLines = new Vector<TextLine>();

        int lineSpacing = ReaderConfig.getInstance().getLineSpace();
        int paragraphSpacing = ReaderConfig.getInstance().getParagraphSpace();
        PageState newState;
        // If the first line does not fit, a new page starts at top 0. If it fits but not together
        // with the paragraph gap, a state anchored one line above the page bottom is stored on the
        // old page before moving on. Otherwise the gap is added unless the item starts a page.
        if ((pageState.top + lineHeight) > requestHeight) {
            // 换页
            pageState.pageIndex += 1;
            pageState.bottom = pageState.top = 0;
            newState = pageState.copy();
        } else if ((pageState.top + lineHeight + paragraphSpacing) > requestHeight) {
            // 页高不足
            final PageState changeState = pageState.copy();
            changeState.top = PageState.requestClient - lineHeight;
            // 换页
            pageState.pageIndex += 1;
            pageState.bottom = pageState.top = 0;

            pages.add(changeState);
            newState = pageState.copy();
        } else {
            // 页高剩余空间足够
            newState = pageState.copy();
            newState.top = pageState.top + (pageState.top == 0 ? 0 : paragraphSpacing);
            newState.bottom = newState.top;
        }

        // Lines fit while the space left is strictly greater than lineHeight, each using
        // lineHeight plus lineSpacing: with requestClient 1000, lineHeight 40 and lineSpacing 10
        // from top 0, the space runs 1000, 950 … 50, so 20 lines fit and the 21st opens the next
        // page.
        int fullHeight = PageState.requestClient - newState.top;
        Vector<TextLine> pageLines = new Vector<TextLine>();
        for (int i = 0; i < lines.length; i++) {

            if (fullHeight > lineHeight) {
                pageLines.add(lines[i]);
                newState.bottom += lineHeight + lineSpacing;
                fullHeight -= (lineHeight + lineSpacing);

            } else {
                newState.lines = pageLines;
                pages.add(newState);

                pageLines = new Vector<TextLine>();
                pageLines.add(lines[i]);

                // The overflowing line opens the next page, so its bottom already counts one line.
                PageState extState = newState.copy();
                extState.pageIndex += 1;
                extState.lines = null;

                extState.top = 0;
                extState.bottom = lineHeight + lineSpacing;

                fullHeight = PageState.requestClient - extState.bottom;
                newState = extState;
            }
        }
        newState.lines = pageLines;
        pages.add(newState);

        // The returned cursor is a copy at the bottom of the last line with no lines, so the next
        // item starts below this text.
        newState = newState.copy();
        newState.lines = null;
        newState.top = newState.bottom;

        return newState;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void draw(Canvas canvas, int pageIndex) {

        final Paint.FontMetrics metrics = paint.getFontMetrics();
        final int lineHeight = (int) Math.ceil((metrics.descent - metrics.ascent));

        // Every stored state on the requested page is drawn, since one item can span pages; lines
        // start at x 0, with each baseline one lineHeight below the line's top.
        int count = this.pages.size();
        for (int i = 0; i < count; i++) {
            PageState pageState = pages.get(i);
            if (pageState.pageIndex == pageIndex) {
                // draw line
                int top = pageState.top;
                if (pageState.lines != null && pageState.lines instanceof Vector) {
                    Vector<TextLine> vector = (Vector<TextLine>) pageState.lines;

                    for (int index = 0; index < vector.size(); index++) {

                        canvas.drawText(vector.get(index).text, 0, top + lineHeight, paint);
                        // Spacing is read at draw time and must equal the value layout used, or
                        // lines drift from the space layout reserved.
                        top += lineHeight + ReaderConfig.getInstance().getLineSpace();
                    }
                }
            }
        }
    }

    private String linesToString(Vector<TextLine> lines) {
        StringBuffer out = new StringBuffer();

        for (int i = 0; i < lines.size(); i++) {
            out.append("\t");
            out.append(lines.get(i));
            out.append("\n");
        }

        return out.toString();
    }

    /**
     * Sums the width of each char measured alone, matching the per-character positions
     * buildParagraphs assigns.
     */
    private float measureWidth(String line) {
        char[] data = line.toCharArray();
        int length = data.length;
        float width = 0;
        for (int i = 0; i < length; i++) {
            width += paint.measureText(String.valueOf(data[i]));
        }
        return width;
    }

    /**
     * buildParagraphs makes each wrapped line's block here, so an override changes every text
     * line's block but not the gap blocks.
     */
    public LineBlock createBlock(ReaderView renderer, Chapter chapter, boolean isLastLine) {
        return new LineBlock(renderer, chapter, 2, this);
    }

    @Override
    public void buildParagraphs(ReaderView sender, Chapter chapter, List<Paragraph> paragraphs, int maxWidth) {

        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The width of one full-width CJK character is the indent unit, the height of every text
        // line and the base of the paragraph gap.
        final int offset = (int) paint.measureText("啊");
        final List<String> strArray = TextWrapper.splitParagraphs(text);

        // A blank last piece is left out, so it never counts as the final paragraph for the gap
        // rule.
        int end = strArray.size();
        if (CharUtils.isBlank(strArray.get(strArray.size() - 1))) {
            end = strArray.size() - 1;
        }

        final float requestWidth = maxWidth;

        final String fontName= ReaderSettings.getInstance().getFontName();
        Paragraph paragraph = null;
        boolean containsAlibaba=fontName.contains("alibaba");
        // The gap is 14 percent of that width, floored, so 50 gives 7.
        int spacing_e=(offset*14)/100;


        // forEach[段落]
        for (int i = 0; i < end; i++) {
            paragraph = new Paragraph();

            String pStr = strArray.get(i);

            if (CharUtils.isBlank(pStr)) {
                continue;
            }


            paragraph.setContent(pStr);


            final List<String> lines = TextWrapper.wrapLines(paint, pStr, requestWidth, false);

            final int size = lines.size();
            LineBlock lineBlock = null;
            // forEach[行]
            for (int j = 0; j < size; j++) {
                // 创建段落内容
                lineBlock = createBlock(sender, chapter, size - 1 == j);
                lineBlock.setParagraph(paragraph);
                lineBlock.setHeight(offset);


                String line = lines.get(j);
                char[] lineChars = line.toCharArray();
                lineBlock.setStr(line);


                final int lineLen = line.length();
                // Each wrapped line must be non-empty, since its last char is read.
                final char lastChar = lineChars[lineLen - 1];
                final boolean isLastPunctuation = CharUtils.isTrailingPunctuation(lastChar);
                final float lastPunctuationWidth = paint.measureText(String.valueOf(lastChar));
                final float[] pos = new float[lineLen * 2];
                float len = measureWidth(line);
                // Under a font whose name contains alibaba, the first line is measured one unit
                // wider, which shrinks the gap spread over it.
                if(j==0&&containsAlibaba) {
                    len = len + offset;
                }
                // Width left to spread between characters; a trailing punctuation mark adds a
                // quarter of its width for '？' or '‘' and half otherwise. Example: requestWidth
                // 1000, measured width 940 and 21 chars on a middle line give 60/20 = 3 px after
                // each char, or 4 px when the line ends in a 40 px mark.
                float spacing = (requestWidth - len);

                if (isLastPunctuation) {
                    spacing +=(lastChar=='？'||lastChar=='‘')?(lastPunctuationWidth/4):(lastPunctuationWidth/2);
                }

                // The first line's divisor drops by two because its first two characters sit in
                // fixed one-unit indent slots.
                int lineCharLength = lineLen - 1;
                if (j == 0) {
                    lineCharLength = lineCharLength - 2;
                }
                final float spacing1 = spacing / (lineCharLength);

                float paddingLeft = ReaderConfig.getInstance().getPadding();
                final float spacing_x_tt = paint.measureText("啊");

                float xoff = paddingLeft;
                // 计算x坐标
                float spacing2 = spacing1;
                // A paragraph's last line stays left-aligned at its measured width; the first
                // line's width leaves out both paddings and the two-unit indent.
                if (j == size - 1) {// 最后一行
                    spacing2 = 0;
                    lineBlock.setWidth((int) len);
                } else if (j == 0) {
                    lineBlock.setWidth((int) (requestWidth - paddingLeft * 2 - spacing_x_tt * 2));
                } else {
                    lineBlock.setWidth((int) (requestWidth - paddingLeft * 2));
                }

                int charIndex = 0;
                if (j == 0) {
                    // 首行缩进两个字宽
                    pos[0] = xoff;
                    xoff += spacing_x_tt;
                    pos[2] = xoff;
                    xoff += spacing_x_tt;
                    charIndex = 2;
                } else {
                    charIndex = 0;
                }
                // Only even slots of pos get x values; odd slots stay 0.
                for (int k = charIndex; k < lineLen; k++) {
                    pos[k * 2] = xoff;
                    xoff += paint.measureText(String.valueOf(lineChars[k])) + spacing2;
                }

                lineBlock.setPos(pos);
                paragraph.getBlocks().add(lineBlock);
            }

            // The gap block follows each paragraph except the one at index end-1, where the index
            // also counts skipped blank pieces.
            if (i < end - 1) {
                // 增加分隔内容
                lineBlock = new LineBlock(sender, chapter, 2, this);
                lineBlock.setPos(new float[2]);

                lineBlock.setHeight(spacing_e);
                lineBlock.setStr("");
                paragraph.getBlocks().add(lineBlock);
            }

            paragraph.setContentType(true);
            paragraphs.add(paragraph);
        }


    }

    /**
     * Removes blank blocks from the end until a non-blank one is last; the list must hold a
     * non-blank block, because get on an emptied list throws.
     */
    private void removeTrailingBlankBlocks(List<LineBlock> blocks) {
        if (CharUtils.isBlank(blocks.get(blocks.size() - 1).getStr())) {
            blocks.remove(blocks.size() - 1);
            removeTrailingBlankBlocks(blocks);
        }
    }

    /**
     * Matches the ASCII and full-width comma, full stop, question mark and exclamation mark, plus
     * the ellipsis; buildParagraphs uses CharUtils.isTrailingPunctuation instead.
     */
    public boolean isPunctuation(char ch) {

        if (ch == ',' || ch == '.' || ch == '?' || ch == '!' || ch == '，' || ch == '。' || ch == '？' || ch == '！' || ch == '…') {
            return true;
        } else {
            return false;
        }
    }

}
