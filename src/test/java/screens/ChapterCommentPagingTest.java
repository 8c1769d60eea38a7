package screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book's chapter comments show each once, a page at a time, and end in 没有更多了. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChapterCommentPagingTest {

    private ActivityController<ChapterCommentActivity> screen;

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
        if (screen != null) screen.pause().stop().destroy();
        AppReset.glideTagId();
    }

    /** The book's chapter comments, opened as the reader's chapter-comment row opens them. */
    private RecyclerView chapterComments(long bookId, long chapterId) {
        ChapterCommentActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 1, bookId, chapterId, "第一章");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChapterCommentActivity.class, intent).setup();
        return ((ChapterCommentFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_screen_content))
                .mRecyclerView.getRecyclerView();
    }

    @Test
    public void twoChapterCommentsShowOnceThenNoMore() throws Exception {
        BookApi api = Accounts.logIn("13800000001", "secret01");
        for (String text : new String[]{"古镜这一章写得真好看", "铜镜泛青光，期待下一章"}) {
            Map<String, String> chapterComment = new HashMap<>(); // as the reader's chapter end sends it
            chapterComment.put("typeId", "1");
            chapterComment.put("bookId", "1001");
            chapterComment.put("content", text);
            chapterComment.put("childResourceId", "100101");
            chapterComment.put("backgroundType", "0");
            api.createPost(chapterComment).blockingFirst();
        }
        Map<String, String> paragraph = new HashMap<>(); // a paragraph comment, then a reply to it
        paragraph.put("bookId", "1001");
        paragraph.put("chapterId", "100101");
        paragraph.put("paragraphId", "1");
        paragraph.put("addType", "1");
        paragraph.put("content", "好句");
        api.sendParagraphComment(paragraph).blockingFirst();
        List<ReaderStore.Comment> all = ReaderApiServer.running().store.comments;
        paragraph.put("addType", "2");
        paragraph.put("parentId", "" + all.get(all.size() - 1).id);
        paragraph.put("content", "同感");
        api.sendParagraphComment(paragraph).blockingFirst();

        RecyclerView list = chapterComments(1001L, 100101L);
        assertTrue(Wait.until(() -> ListFooterReloadTest.shown(list).endsWith("没有更多了|")));
        assertEquals("读书人|刚刚|古镜这一章写得真好看||0|读书人|刚刚|铜镜泛青光，期待下一章||0|没有更多了|", ListFooterReloadTest.shown(list));
    }

    @Test
    public void aSecondPageShowsOnceWhenScrolledTo() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        ReaderStore store = ReaderApiServer.running().store;
        for (int i = 1; i <= 25; i++) store.addComment(store.users.get(9001L), 1002L, 100201L, null, "第" + i + "条章评");

        RecyclerView list = chapterComments(1002L, 100201L);
        ChapterCommentFragment comments = (ChapterCommentFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_screen_content);
        assertTrue(Wait.until(() -> comments.mAdapter.getCount() > 0));
        assertEquals(20, comments.mAdapter.getCount()); // the first page
        assertTrue(Wait.until(() -> { // scrolled down to the list's end as it grows
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ListFooterReloadTest.shown(list).endsWith("没有更多了|");
        }));
        HashSet<String> texts = new HashSet<>();
        for (Comment c : comments.mAdapter.getAllData()) texts.add(c.summary);
        assertEquals(25, comments.mAdapter.getCount());
        assertEquals(25, texts.size());
    }
}
