/*
 * Holds a page's paragraphs and blocks, and flags a paragraph's blocks as playing or not by its
 * position in the paragraph list.
 */
package reader.layout;

import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;

import com.app.books.sdk.reader.util.CharUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 版面-内容-块
 */
public class PageContent {

    public List<Paragraph> paragraphs;
    public List<LineBlock> blocks;

    public PageContent() {
        paragraphs = new ArrayList<Paragraph>();
        blocks = new ArrayList<LineBlock>();
    }

    /**
     * Empties only the paragraph list; blocks keeps its contents.
     */
    public void clear() {
        paragraphs.clear();
    }

    public List<LineBlock> getBlocks2() {
        return blocks;
    }

    public List<Paragraph> getParagraphs() {
        return paragraphs;
    }

    /**
     * Returns null and flags nothing when the index is past the end or the paragraph's line
     * content is empty; a negative index makes get throw.
     */
    public Paragraph startParagraph(int index) {
        Paragraph start = null;
        List<Paragraph> paragraphs = getParagraphs();
        if (index < paragraphs.size()) {
            Paragraph paragraph = paragraphs.get(index);
            if (!CharUtils.isEmpty(paragraph.getContentByLines())) {
                for (LineBlock lineBlock : paragraph.getBlocks()) {
                    lineBlock.setPlaying(true);
                }
                start = paragraph;
            }
        }

        return start;
    }

    /**
     * Unlike startParagraph, this clears the flag even for a paragraph with empty content.
     */
    public void stopParagraph(int index) {
        List<Paragraph> paragraphs = getParagraphs();
        if (index < paragraphs.size()) {
            Paragraph paragraph = paragraphs.get(index);
            for (LineBlock lineBlock : paragraph.getBlocks()) {
                lineBlock.setPlaying(false);
            }
        }
    }
}
