/*
 * Sizes one image block and places it in the page layout. configure turns the given size into
 * pixels with the screen density and shrinks it proportionally to the page width. layout puts the
 * block on the current or the next page, stores one PageState in pages and moves the caller's
 * cursor below it. draw and buildParagraphs then use that state and the scaled size.
 */
package reader.layout;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

import com.app.books.sdk.reader.config.ReaderConfig;

public class ImageItem extends LayoutItem {

    /**
     * Pixel size after density scaling and width clamping, not the size passed in.
     */
    public int width;
    public int height;

    public String text="";
    public String path;
    public String label;

    public ImageItem(String text, int width, int height, String path, String label, int pageWidth) {
        configure(text, width, height, path, label, pageWidth);

    }

    public void configure(String text, int width, int height, String path, String label, int pageWidth) {

        final int requestWidth = pageWidth;

        float density = ReaderConfig.getInstance().getScreenDensity();

        this.text = text;
        this.path = path;
        this.label = label;

        this.width = (int) (width * density);
        this.height = (int) (height * density);

        // Clamping keeps the aspect ratio: 200x100 at density 2 becomes 400x200, and a page width
        // of 300 gives a ratio of 0.75, so the height becomes 150 and the width 300; the compound
        // *= truncates the height to an int.
        if (this.width > requestWidth) {
            float scale = requestWidth * 1f / this.width;
            this.height *= scale;

            this.width = requestWidth;
        }

    }

    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return "\u7b2c " + (pages.size() > 0 ? pages.get(0).pageIndex : 0) + " \u9875\n" + "\t" + text;
    }

    @Override
    public PageState layout(PageState pageState) {

        final int requestHeight = PageState.requestClient;
        final int requestWidth = PageState.reportExecutor;

        PageState newState = pageState.copy();
        final int margin = ReaderConfig.getInstance().getImageMargin();
        final int contentHeight = pageState.top + height;

        // The image stays on this page only if its bottom lands strictly above requestClient. It
        // then gets the full margin if that also fits, otherwise half the leftover space: with top
        // 700, height 200, margin 150 and requestClient 1000, top moves by 100>>1 = 50 to 750.
        if (contentHeight < requestHeight) {
            if (contentHeight + margin < requestHeight) {
                // 顶头插入图片
                newState.top += margin;
                newState.bottom = newState.top + height;
                pageState.top = pageState.bottom = newState.bottom;
            } else {
                // 居中插入图片
                newState.top += requestHeight - contentHeight >> 1;
                newState.bottom = newState.top + height;
                pageState.top = pageState.bottom = newState.bottom;
            }

        } else {
            // 换页
            pageState.pageIndex += 1;

            newState = pageState.copy();
            newState.top = 0;
            newState.bottom = height;
            int offset = 0;
            if (newState.bottom < requestHeight) {
                offset = (requestHeight - newState.bottom) / 2;
                offset = margin < offset ? margin : offset;
                newState.top += offset;
                newState.bottom += offset;
            }

            pageState.top = pageState.bottom = height + offset;

        }
        // 水平居中
        newState.left = (requestWidth - width) >> 1;

        pages.add(newState);

        return pageState;
    }

    @Override
    public void draw(Canvas canvas, int pageIndex) {
        // Only the first stored state is read, so layout must run first; an empty pages list makes
        // get(0) throw.
        PageState pageState = pages.get(0);
        if (pageState.pageIndex == pageIndex) {

            int top = pageState.top;
            Paint paint = new Paint();
            canvas.drawRect(pageState.left, top, pageState.left + width, top + height, paint);
        }
    }

    @Override
    public void buildParagraphs(ReaderView sender, Chapter chapter, List<Paragraph> paragraphs, int maxWidth) {
        final LineBlock lineBlock = new LineBlock(sender, chapter, 1, this);
        lineBlock.setWidth(width);
        lineBlock.setHeight(height);
        lineBlock.setStr(text);
        Paragraph paragraph = new Paragraph();
        paragraph.getBlocks().add(lineBlock);
        paragraphs.add(paragraph);
    }
}
