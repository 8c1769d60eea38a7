package app.voice;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.Paragraph;

/**
 * 阅读者控制器接口
 */
public interface ReaderController {
    /* 获取当前章节内容 */
    Chapter getCurrentChapter();

    /* 获取当前段落索引 */
    int getCurrentParagraphIndex();

    /* 设置当前段落索引 */
    void setCurrentParagraphIndex(int index);

    /* 获取当前段落 */
    Paragraph getCurrentParagraph();

    /* 设置当前段落 */
    void setCurrentParagraph(Paragraph paragraph);

    /* 重绘阅读器 */
    void invalidateReaderView();

    /* 翻页 */
    void turnPage(boolean toNext);

    /* 到下一章 */
    void gotoNextChapter();

    /* 退出语音 */
    void exit();

    /* 获取下一章节 */
    Chapter getNextChapter();
}
