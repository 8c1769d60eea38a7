package screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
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
import static screens.LayoutTapJobsTest.startedIntent;
import static screens.ListFooterReloadTest.shown;

/**
 * A book's chapter comments show each once, a page at a time, and end in 没有更多了; a row shows its
 * writer and 赞, 赞 counts the like, a tap opens the comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChapterCommentPagingTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshServer() throws Exception {
        AppReset.leftovers();
        ReaderApiServer.stop(); // a fresh store from the seed data
        ReaderApiServer.start(0);
        BookApi.instance = null;
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    @After
    public void nextApplication() throws Exception {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        AppReset.glideTagId();
    }

    /** The book's chapter comments, opened as the reader's chapter-comment row opens them. */
    private ChapterCommentFragment chapterComments(long bookId, long chapterId) {
        ChapterCommentActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), 1, bookId, chapterId, "第一章");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ChapterCommentActivity> screen = Robolectric.buildActivity(ChapterCommentActivity.class, intent).setup();
        opened.add(screen);
        return (ChapterCommentFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_screen_content);
    }

    private static int icon(ForumItemHolder row) {
        return shadowOf(row.mIvPraise.getDrawable()).getCreatedFromResId();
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

        RecyclerView list = chapterComments(1001L, 100101L).mRecyclerView.getRecyclerView();
        assertTrue(Wait.until(() -> shown(list).endsWith("没有更多了|")));
        assertEquals("读书人|刚刚|古镜这一章写得真好看||0|读书人|刚刚|铜镜泛青光，期待下一章||0|没有更多了|", shown(list));
    }

    @Test
    public void aSecondPageShowsOnceWhenScrolledTo() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        ReaderStore store = ReaderApiServer.running().store;
        for (int i = 1; i <= 25; i++) store.addComment(store.users.get(9001L), 1002L, 100201L, null, "第" + i + "条章评");

        ChapterCommentFragment comments = chapterComments(1002L, 100201L);
        RecyclerView list = comments.mRecyclerView.getRecyclerView();
        assertTrue(Wait.until(() -> comments.mAdapter.getCount() > 0));
        assertEquals(20, comments.mAdapter.getCount()); // the first page
        assertTrue(Wait.until(() -> { // scrolled down to the list's end as it grows
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shown(list).endsWith("没有更多了|");
        }));
        HashSet<String> texts = new HashSet<>();
        for (Comment c : comments.mAdapter.getAllData()) texts.add(c.summary);
        assertEquals(25, comments.mAdapter.getCount());
        assertEquals(25, texts.size());
    }

    @Test
    public void aRowShowsItsWriterItsLikeCountsAndATapOpensTheComment() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        ReaderStore store = ReaderApiServer.running().store;
        ReaderStore.Comment first = store.addComment(store.users.get(9002L), 1001L, 100101L, null, "古镜这一章写得真好看");
        store.addComment(store.users.get(9001L), 1001L, 100101L, null, "铜镜泛青光，期待下一章");
        RecyclerView list = chapterComments(1001L, 100101L).mRecyclerView.getRecyclerView();
        assertTrue(Wait.until(() -> shown(list).endsWith("没有更多了|")));
        String words = shown(list);
        assertTrue(words, words.contains("书虫|刚刚|古镜这一章写得真好看|") && words.contains("读书人|刚刚|铜镜泛青光，期待下一章|"));

        ForumItemHolder row = (ForumItemHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("古镜这一章写得真好看", row.mTvPostContent.getText().toString());
        assertEquals(R.drawable.icon_praise, icon(row));
        assertEquals(R.drawable.icon_praise, icon((ForumItemHolder) list.findViewHolderForAdapterPosition(1)));
        opened.add(Robolectric.buildActivity(MainActivity.class).setup()); // the home screen sends a row's like
        row.mLlPraise.performClick();
        assertTrue(Wait.until(() -> {
            ForumItemHolder now = (ForumItemHolder) list.findViewHolderForAdapterPosition(0);
            shown(list);
            return icon(now) == R.drawable.icon_praise_selected && "1".equals(now.mTvPraiseCount.getText().toString());
        }));
        assertTrue(first.praisedBy.contains(9001L));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<PostDetailActivity> detail = Robolectric.buildActivity(PostDetailActivity.class, startedIntent(PostDetailActivity.class)).setup();
        opened.add(detail);
        TextView text = detail.get().findViewById(R.id.tv_post_content);
        assertTrue(Wait.until(() -> "古镜这一章写得真好看".equals(text.getText().toString())));
    }
}
