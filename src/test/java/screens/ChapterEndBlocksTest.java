package screens;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;
import com.ixneren.reader.view.reader.internal.authorsay.AuthorSayBlock;
import com.ixneren.reader.view.reader.internal.authorsay.AuthorSayView;
import com.ixneren.reader.view.reader.internal.chaptercomment.ChapterCommentBlock;
import com.ixneren.reader.view.reader.internal.chaptercomment.ChapterCommentView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import sdknet.Wait;
import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.BookJobsTest.started;
import static screens.BookJobsTest.startedIntent;
import static screens.CommentsJobsTest.login;
import static screens.CommentsJobsTest.open;
import static screens.CommentsJobsTest.openBook;
import static screens.CommentsJobsTest.tapWriteChapterComment;
import static screens.CommentsJobsTest.typeAndSend;

/**
 * The end of an online chapter shows its author's note and its chapter comments, from the
 * server's chapter tail, and their taps open the author's page, a comment and all comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChapterEndBlocksTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.stop(); // a fresh store from the seed data
        ReaderApiServer.start(0);
        BookApi.instance = null;
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    /** The block of that type at the end of the chapter shown, or null. */
    private static LineBlock tail(ReaderMainActivity reader, Class<?> type) {
        List<Paragraph> paragraphs = reader.getCurrentReaderView().getCurrentChapter().getParagraphs();
        if (paragraphs == null || paragraphs.isEmpty()) return null;
        for (LineBlock block : paragraphs.get(paragraphs.size() - 1).getBlocks()) if (type.isInstance(block)) return block;
        return null;
    }

    /** Taps the page shown where the block draws the part of its view. */
    private static void tap(ReaderMainActivity reader, LineBlock block, View drawn, View part) {
        ReaderView view = reader.getCurrentReaderView();
        Chapter chapter = view.getCurrentChapter();
        drawn.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        drawn.layout(0, 0, drawn.getMeasuredWidth(), drawn.getMeasuredHeight());
        Rect at = new Rect();
        part.getGlobalVisibleRect(at);
        float y = block.getY() + at.exactCenterY() - (view.getArticle().getCurrentOffsetY() - chapter.getChapterTop());
        assertTrue("the block is off the page", y > 0 && y < view.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the tap guards
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.exactCenterX(), y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoChapterCommentsWrittenAtTheChapterEndShowThereAndOpen() throws Exception {
        login();
        ReaderMainActivity reader = openBook();
        String[] written = {"古镜这一章写得真好看", "铜镜泛青光，期待下一章"};
        for (int i = 0; i < written.length; i++) {
            int count = i + 1;
            tapWriteChapterComment(reader);
            typeAndSend(written[i]);
            assertTrue(Wait.until(() -> { // the reader is reloaded with it
                ChapterCommentBlock block = (ChapterCommentBlock) tail(reader, ChapterCommentBlock.class);
                return block != null && block.chapterComments.totalNum == count;
            }));
        }
        ChapterCommentBlock block = (ChapterCommentBlock) tail(reader, ChapterCommentBlock.class);
        ChapterCommentView shown = new ChapterCommentView(reader); // as the block draws it
        shown.setData(block.chapterComments);
        assertEquals(new HashSet<>(Arrays.asList(written)),
                new HashSet<>(Arrays.asList(shown.comment1Text.getText().toString(), shown.comment2Text.getText().toString())));
        assertEquals("查看全部2条章评", shown.gotoCommentText.getText().toString());

        tap(reader, block, shown, shown.getTv_comment2());
        PostDetailActivity post = started(PostDetailActivity.class);
        TextView content = post.findViewById(R.id.tv_post_content);
        assertTrue(Wait.until(() -> shown.comment2Text.getText().toString().equals(content.getText().toString())));

        tap(reader, block, shown, shown.getTv_goto_chapter_comment());
        ChapterCommentActivity all = open(ChapterCommentActivity.class, reader);
        ChapterCommentFragment list = (ChapterCommentFragment) all.getSupportFragmentManager().findFragmentById(R.id.fl_screen_content);
        assertEquals("100101", all.getIntent().getStringExtra("chapterId"));
        assertTrue(Wait.until(() -> list.mAdapter.getCount() == 2));
    }

    /** The reader opened at the second chapter of book 1001, whose end holds its author's note. */
    private static ReaderMainActivity secondChapter() throws Exception {
        Activity catalog = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderMainActivity.startActivity(catalog, 1001L, 100102L, 0);
        ReaderMainActivity reader = Robolectric.buildActivity(ReaderMainActivity.class, startedIntent(ReaderMainActivity.class)).setup().get();
        assertTrue(Wait.until(() -> reader.getCurrentReaderView() != null && reader.getCurrentReaderView().getCurrentChapter() != null
                && "100102".equals(reader.getCurrentReaderView().getCurrentChapter().getChapterId()) && tail(reader, AuthorSayBlock.class) != null));
        return reader;
    }

    @Test
    public void theSecondChaptersEndShowsItsAuthorsNoteThatOpensTheAuthorsPage() throws Exception {
        ReaderMainActivity reader = secondChapter();
        assertNull(tail(reader, ChapterCommentBlock.class)); // a chapter without comments
        AuthorSayBlock note = (AuthorSayBlock) tail(reader, AuthorSayBlock.class);
        AuthorSayView shown = new AuthorSayView(reader); // as the block draws it
        shown.setData(note.mAuthorInfo, note.getStr());
        assertEquals("白石", shown.titleView.getText().toString());
        assertEquals("铜镜第一次亮了。这道青光从何而来，后面几章会慢慢写到。", shown.contentView.getText().toString());

        tap(reader, note, shown, shown.getAuthorAvatarView());
        assertEquals("501", startedIntent(UserPageActivity.class).getStringExtra("userId"));
    }

    @Test
    public void aTapOnTheAuthorsNoteTextOpensNoAuthorsPage() throws Exception {
        ReaderMainActivity reader = secondChapter();
        AuthorSayBlock note = (AuthorSayBlock) tail(reader, AuthorSayBlock.class);
        AuthorSayView shown = new AuthorSayView(reader); // as the block draws it
        shown.setData(note.mAuthorInfo, note.getStr());

        tap(reader, note, shown, shown.contentView);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
