package app.client.core.ui.reader.chapter;

import android.text.TextUtils;

import app.core.common.settings.reader.paint.PaintProvider;
import app.util.RxUtils;
import com.app.books.sdk.reader.config.ReaderConfig;
import com.ixneren.reader.lib.reader.entities.Article;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.BaseInfo;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.justwayward.reader.manager.CacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import reader.layout.TextItem;
import reader.impl.base.support.app.helper.ReaderChapterController;
import android.view.View;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.model.base.CountInfoBean;
import com.ixneren.reader.view.reader.internal.authorsay.AuthorSayBlock;
import com.ixneren.reader.view.reader.internal.authorsay.AuthorSayView;
import com.ixneren.reader.view.reader.internal.chaptercomment.ChapterCommentBlock;
import com.ixneren.reader.view.reader.internal.chaptercomment.ChapterCommentView;
import com.ixneren.reader.view.reader.internal.chapterend.ChapterEndBlock;
import com.ixneren.reader.view.reader.internal.chapterend.ChapterEndView;
import com.ixneren.reader.view.reader.internal.paracomment.ParagraphCommentBlock;
import com.ixneren.reader.view.reader.internal.writechaptercomment.WriteChapterCommentBlock;
import com.ixneren.reader.view.reader.internal.writechaptercomment.WriteChapterCommentView;

/**
 * The reader's chapter loader: gets a chapter's text (the part of a local file, the chapter
 * cache, or the API, which fills the cache), splits it into paragraphs and lines and lays it out
 * in pages or as one scroll. A VIP chapter (Chapter.isVip) is laid out locked (status 5) with
 * its title only, under the lock page.
 */
public class ChapterPaginator implements ReaderChapterController {

    /**
     * Where the text of a chapter that is neither local nor cached comes from: the server's
     * chapter API, which the reader's presenter (BookReadPresenter) puts here when it is made.
     */
    public static Function<Chapter, Observable<String>> textSource;
    /** Where an online chapter's tail (author's note, chapter comments) comes from, put here as textSource is. */
    public static Function<Chapter, Observable<ChapterInfo>> tailSource;

    private final Article article;

    public ChapterPaginator(Article article) {
        this.article = article;
    }

    /** A chapter heading of a local .txt book: 第…章/节/回/卷 or Chapter N, on its own line. */
    public static final Pattern CHAPTER_TITLE = Pattern.compile(
            "^\\s*(第[0-9零一二三四五六七八九十百千万两〇]+[章节回卷集部篇].{0,30}|[Cc]hapter\\s*\\d+.{0,30})\\s*$");
    /** The chapters of a local .txt file: one at each chapter heading (the whole file when it has none). */
    public static BookDirectoryList readLocalDirectory(String filePath) throws IOException {
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        byte[] head = new byte[Math.min(data.length, 4096)];
        System.arraycopy(data, 0, head, 0, head.length);
        Charset charset = charsetOf(head);

        List<ChaptersBean> chapters = new ArrayList<>();
        int lineStart = 0;
        int lineNumber = 0;
        for (int i = 0; i <= data.length; i++) {
            if (i == data.length || data[i] == '\n') {
                String line = new String(data, lineStart, i - lineStart, charset);
                if (CHAPTER_TITLE.matcher(line).matches()) {
                    chapters.add(localChapter(chapters.size() + 1, line.trim(), lineStart, lineNumber));
                }
                lineStart = i + 1;
                lineNumber++;
            }
        }
        String name = file.getName().replaceFirst("\\.[^.]*$", "");
        if (chapters.isEmpty()) {
            chapters.add(localChapter(1, name, 0, 0));
        } else if (chapters.get(0).offset > 0 && new String(data, 0, chapters.get(0).offset, charset).trim().length() > 0) {
            // the text before the first heading is a chapter of its own
            chapters.add(0, localChapter(0, name, 0, 0));
        }
        // numbered from 1 in reading order and linked to their neighbours, as the server's
        // directory links its chapters: the reader turns to the previous / next chapter by them
        for (int i = 0; i < chapters.size(); i++) {
            chapters.get(i).chapterId = i + 1;
            chapters.get(i).lastChapterId = i;
            chapters.get(i).nextChapterId = i + 1 < chapters.size() ? i + 2 : 0;
        }

        BookDirectoryList list = new BookDirectoryList();
        list.data = new BookDirectoryList.DataBean();
        list.data.bookId = -1;
        list.data.bookName = name;
        list.data.chapterCount = chapters.size();
        Volume volume = new Volume();
        volume.volumeName = name;
        volume.chapters = chapters;
        list.data.volumes = new ArrayList<>();
        list.data.volumes.add(volume);
        return list;
    }

    private static ChaptersBean localChapter(long id, String title, int offset, int lineNumber) {
        ChaptersBean chapter = new ChaptersBean();
        chapter.chapterId = id;
        chapter.chapterName = title;
        chapter.offset = offset;
        chapter.line_number = lineNumber;
        chapter.free = 1;
        chapter.isVip = new BaseInfo();
        return chapter;
    }

    @Override
    public boolean isScrollMode() {
        return article.isVerticalScrollMode();
    }

    @Override
    public void loadChapter(final Chapter chapter, final Chapter current, final int percent) {
        if (chapter == null || chapter.getStatus() == 3) {
            return;
        }
        if (chapter.isVip()) {
            layout(chapter, chapter.getChapterName(), percent, current, 5);
            return;
        }
        String text = chapter.isLocal() ? readLocal(chapter) : readCache(chapter);
        if (text != null) {
            layout(chapter, text, percent, current, 2);
            return;
        }
        if (chapter.isLocal() || textSource == null) {
            failed(chapter);
            return;
        }
        chapter.setStatus(3);
        Observable<String> request;
        try {
            request = textSource.apply(chapter);
        } catch (Exception e) {
            failed(chapter);
            return;
        }
        RxUtils.subscribe(request,
                new DisposableObserver<String>() {
                    @Override
                    public void onNext(String content) {
                        if (TextUtils.isEmpty(content)) {
                            failed(chapter);
                            return;
                        }
                        CacheManager.getInstance().saveChapterFile(chapter.getBookId(), content,
                                Long.parseLong(chapter.getChapterId()), cacheTag(chapter));
                        layout(chapter, content, percent, current, 2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(chapter);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static String cacheTag(Chapter chapter) {
        return "Free" + chapter.getTimeStamp_value();
    }

    private void failed(Chapter chapter) {
        chapter.setStatus(4);
        chapter.repaint("load failed");
        article.getView().refreshPages();
    }

    private String readCache(Chapter chapter) {
        try {
            File file = CacheManager.getInstance().getChapterFile2(chapter.getBookId(),
                    Long.parseLong(chapter.getChapterId()), cacheTag(chapter));
            if (file == null) {
                return null;
            }
            byte[] data = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            }
            return new String(data, StandardCharsets.UTF_8);
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    /** A local chapter runs from its byte offset to the next chapter's (or the file's end). */
    private String readLocal(Chapter chapter) {
        String path = chapter.getFilePath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long start = Math.max(0, chapter.getOffset());
            long end = file.length();
            int index = article.chapters.indexOf(chapter);
            if (index >= 0 && index + 1 < article.chapters.size()) {
                end = Math.min(end, article.chapters.get(index + 1).getOffset());
            }
            if (end < start) {
                return null;
            }
            byte[] head = new byte[(int) Math.min(file.length(), 4096)];
            file.readFully(head);
            byte[] data = new byte[(int) (end - start)];
            file.seek(start);
            file.readFully(data);
            return new String(data, charsetOf(head));
        } catch (IOException e) {
            return null;
        }
    }

    /** UTF-8 when the bytes decode as UTF-8, otherwise GBK (the usual encoding of Chinese .txt files). */
    public static Charset charsetOf(byte[] head) {
        try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(head, 0, utf8Boundary(head)));
            return StandardCharsets.UTF_8;
        } catch (CharacterCodingException e) {
            return Charset.forName("GBK");
        }
    }

    /** The length of head without a UTF-8 sequence cut at its end. */
    private static int utf8Boundary(byte[] head) {
        int end = head.length;
        for (int back = 1; back <= 3 && end - back >= 0; back++) {
            int b = head[end - back] & 0xFF;
            if (b >= 0xC0) {
                int need = b >= 0xF0 ? 4 : b >= 0xE0 ? 3 : 2;
                return need > back ? end - back : end;
            }
            if (b < 0x80) {
                return end;
            }
        }
        return end;
    }

    /** Splits the text into paragraphs and lines and lays them out; percent -1 keeps the place. */
    private void layout(Chapter chapter, String text, int percent, Chapter current, int status) {
        ReaderView view = article.getView();
        int pageWidth = article.getPageWidth();
        int padding = ReaderConfig.getInstance().getPadding();
        List<Paragraph> paragraphs = new ArrayList<>();
        String body = text;
        new TextItem(PaintProvider.getInstance().getTextPaint(), body) {
            @Override
            public LineBlock createBlock(ReaderView renderer, Chapter chapter, boolean isLastLine) {
                // a paragraph's last line carries its comment-count badge
                return isLastLine ? new ParagraphCommentBlock(renderer, chapter, 2, this) : super.createBlock(renderer, chapter, isLastLine);
            }
        }.buildParagraphs(view, chapter, paragraphs, pageWidth - padding * 2);
        long id = 1;
        for (Paragraph paragraph : paragraphs) {
            paragraph.setChapter(chapter);
            paragraph.setParagraphId(id++);
        }
        if (status == 2 && !chapter.isLocal()) {
            paragraphs.add(chapterEnd(view, chapter, null));
        }
        pages(chapter, paragraphs, percent, current, status);
        if (status == 2 && !chapter.isLocal() && tailSource != null) {
            tail(chapter, paragraphs);
        }
    }

    /** Lays the chapter's paragraphs out in pages or as one scroll; percent -1 keeps the place. */
    private void pages(Chapter chapter, List<Paragraph> paragraphs, int percent, Chapter current, int status) {
        ReaderView view = article.getView();
        int pageWidth = article.getPageWidth();
        int offset;
        if (isScrollMode()) {
            offset = chapter.onePageLayout(paragraphs, pageWidth, article.getViewHeight(), chapter, Math.max(percent, 0), status);
        } else {
            offset = chapter.morePagesLayout(paragraphs, pageWidth, article.getViewHeight(), chapter, Math.max(percent, 0), status);
        }
        // The chapter that was asked for (not a neighbour preloaded beside the current one) is
        // shown at the read position.
        if (current == null && percent >= 0 && chapter == article.getCurrentChapter()) {
            view.setOffsetY(chapter.getChapterTop() + offset);
        }
        view.refreshPages();
    }

    /**
     * The chapter's tail (author's note, chapter comments), asked for at every layout (so a reload
     * shows a new chapter comment), ends the chapter once it has come, on the page read; without
     * it the chapter ends as laid out.
     */
    private void tail(Chapter chapter, List<Paragraph> paragraphs) {
        RxUtils.subscribe(Observable.just(chapter).flatMap(tailSource),
                new DisposableObserver<ChapterInfo>() {
                    @Override
                    public void onNext(ChapterInfo info) {
                        // not when the chapter has been laid out again or unloaded meanwhile
                        if (chapter.getParagraphs() != paragraphs) {
                            return;
                        }
                        int offsetY = article.getCurrentOffsetY();
                        paragraphs.set(paragraphs.size() - 1, chapterEnd(article.getView(), chapter, info.data));
                        pages(chapter, paragraphs, -1, null, 2);
                        // Article moves the place on by the growth of the chapter it is in
                        if (chapter == article.getCurrentChapter()) {
                            article.getView().setOffsetY(offsetY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The end of an online chapter that is open: the author's note (type 9) when the tail has one,
     * the chapter comments (type 8) when it has any, the write-a-chapter-comment row (type 11) and
     * the chapter-end block (type 10: reward and recommend; laid out at the page footer), in a
     * paragraph after the text, each as high as its view measures, as the blocks draw it.
     */
    private static Paragraph chapterEnd(ReaderView view, Chapter chapter, ChapterInfo.Chapter tail) {
        int padding = ReaderConfig.getInstance().getPadding();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        Paragraph end = new Paragraph();
        end.setChapter(chapter);

        if (tail != null && !TextUtils.isEmpty(tail.authorSay)) {
            AuthorSayView sayView = new AuthorSayView(view.getContext());
            sayView.setData(tail.authorInfo, tail.authorSay);
            sayView.measure(widthSpec, heightSpec);
            AuthorSayBlock say = new AuthorSayBlock(view, chapter, LineBlock.TAIL_AUTHOR_SAY, null);
            say.setStr(tail.authorSay);
            say.setAuthorInfo(tail.authorInfo);
            say.setWidth(sayView.getMeasuredWidth() - padding * 2);
            say.setHeight(sayView.getMeasuredHeight());
            end.getBlocks().add(say);
        }

        ChapterInfo.Chapter.ChapterComment comments = tail == null ? null : tail.chapterComment;
        if (comments != null && comments.totalNum > 0) {
            ChapterCommentView commentView = new ChapterCommentView(view.getContext());
            commentView.setData(comments);
            commentView.measure(widthSpec, heightSpec);
            ChapterCommentBlock comment = new ChapterCommentBlock(view, chapter, LineBlock.TAIL_CHAPTER_COMMENTS, null);
            comment.setChapterComments(comments);
            comment.setWidth(commentView.getMeasuredWidth() - padding * 2);
            comment.setHeight(commentView.getMeasuredHeight());
            end.getBlocks().add(comment);
        }

        WriteChapterCommentView writeView = new WriteChapterCommentView(view.getContext());
        writeView.measure(widthSpec, heightSpec);
        LineBlock write = new WriteChapterCommentBlock(view, chapter, LineBlock.TAIL_WRITE_COMMENT, null);
        write.setWidth(writeView.getMeasuredWidth() - padding * 2);
        write.setHeight(writeView.getMeasuredHeight());
        end.getBlocks().add(write);

        CountInfoBean countInfo = new CountInfoBean();
        countInfo.chapterId = Long.parseLong(chapter.getChapterId());
        countInfo.chapterName = chapter.getChapterName();
        ChapterEndView endView = new ChapterEndView(view.getContext());
        endView.setData(countInfo);
        endView.measure(widthSpec, heightSpec);
        ChapterEndBlock chapterEnd = new ChapterEndBlock(view, chapter, LineBlock.TAIL_CHAPTER_REWARD, null);
        chapterEnd.setCountInfo(countInfo);
        chapterEnd.setChapterComments(comments);
        chapterEnd.setWidth(endView.getMeasuredWidth() - padding * 2);
        chapterEnd.setHeight(endView.getMeasuredHeight());
        end.getBlocks().add(chapterEnd);
        return end;
    }
}
