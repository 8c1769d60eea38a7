/*
 * Puts the whole text into one type-6 block without wrapping, so text wider than maxWidth stays on
 * one line; empty text adds no paragraph.
 */
package reader.layout;

import android.graphics.Paint;
import android.text.TextUtils;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;

import java.util.List;

/**
 * 以一段文字生成单行
 *
 */
public class SingleLineTextItem extends TextItem {

    public SingleLineTextItem(Paint paint, String str) {
        super(paint, str);
    }


    @Override
    public void buildParagraphs(ReaderView sender, Chapter chapter, List<Paragraph> paragraphs, int maxWidth) {

        if (TextUtils.isEmpty(getText())) {
            return;
        }

        final Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // The block's height is the font's ascent-to-descent span rounded up, the same line height
        // the multiline item uses.
        final int lineHeight = (int) Math.ceil((metrics.descent - metrics.ascent));

        Paragraph paragraph = new Paragraph();
        final LineBlock lineBlock = new LineBlock(sender, chapter, 6, this);
        lineBlock.setStr(getText());

        lineBlock.setHeight(lineHeight);

        paragraph.getBlocks().add(lineBlock);
        paragraphs.add(paragraph);
    }
}
