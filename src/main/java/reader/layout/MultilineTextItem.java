/*
 * Turns the item's text into one paragraph of LineBlocks. A half-line spacer comes first; then
 * each newline-separated piece becomes either one empty full-height block, when it is blank, or
 * one block per line wrapped to maxWidth.
 */
package reader.layout;

import android.graphics.Paint;
import android.text.TextUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

import com.app.books.sdk.reader.util.TextWrapper;

/**
 * 按换行拆分为多行，全部放入同一段落
 *
 */
public class MultilineTextItem extends TextItem {


    public MultilineTextItem(Paint paint, String value) {
        super(paint, value);
    }

    @Override
    public void buildParagraphs(ReaderView sender, Chapter chapter, List<Paragraph> paragraphs, int maxWidth) {

        if (TextUtils.isEmpty(getText())) {
            return;
        }

        final Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Line height is the font's ascent-to-descent span rounded up, so ascent -37.2 and descent
        // 9.5 give 47.
        final int lineHeight = (int) Math.ceil((metrics.descent - metrics.ascent));

        LineBlock lineBlock = new LineBlock(sender, chapter, 4, this);
        lineBlock.setStr("");
        lineBlock.setHeight(lineHeight / 2);

        Paragraph paragraph = new Paragraph();
        paragraph.getBlocks().add(lineBlock);

        // String.split drops trailing empty strings, so newlines at the end of the text add no
        // blank blocks; "a\n\nb" yields a's lines, one blank block, then b's lines.
        final String[] paragraphs2 = getText().split("\n");
        final int count = paragraphs2.length;
        for (int i = 0; i < count; i++) {

            // Whitespace-only pieces count as blank and keep a full line's height as a vertical
            // gap.
            if (paragraphs2[i].trim().equals("")) {

                lineBlock = new LineBlock(sender, chapter, 4, this);
                lineBlock.setStr("");
                lineBlock.setHeight(lineHeight);
                paragraph.getBlocks().add(lineBlock);

            } else {
                final List<String> lines = TextWrapper.wrapLines(getPaint(), paragraphs2[i], maxWidth,false);
                final int size = lines.size();
                // forEach[行]
                for (int j = 0; j < size; j++) {
                    // 创建段落内容
                    lineBlock = new LineBlock(sender, chapter, 4, this);
                    lineBlock.setStr(lines.get(j));
                    lineBlock.setHeight(lineHeight);
                    paragraph.getBlocks().add(lineBlock);

                }
            }
        }
        paragraphs.add(paragraph);
    }
}
