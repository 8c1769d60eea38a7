package screens;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;
import com.ixneren.reader.ui.fragment.ChapterCommentFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.LayoutTapJobsTest.startedIntent;
import static screens.ListFooterReloadTest.shown;

/** A chapter comment's row shows its writer and 赞; 赞 counts the like, a tap opens the comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChapterCommentRowsTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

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
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        AppReset.glideTagId();
    }

    private <T extends android.app.Activity> T open(Class<T> cls) throws Exception {
        ActivityController<T> screen = Robolectric.buildActivity(cls, startedIntent(cls)).setup();
        opened.add(screen);
        return screen.get();
    }

    private static int icon(ForumItemHolder row) {
        return shadowOf(row.mIvPraise.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRowShowsItsWriterItsLikeCountsAndATapOpensTheComment() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        ReaderStore store = ReaderApiServer.running().store;
        ReaderStore.Comment first = store.addComment(store.users.get(9002L), 1001L, 100101L, null, "古镜这一章写得真好看");
        store.addComment(store.users.get(9001L), 1001L, 100101L, null, "铜镜泛青光，期待下一章");
        opened.add(Robolectric.buildActivity(MainActivity.class).setup()); // the home screen sends a row's like
        ChapterCommentActivity.start(opened.get(0).get(), 1, 1001L, 100101L, "第一章");
        ChapterCommentActivity screen = open(ChapterCommentActivity.class);
        RecyclerView list = ((ChapterCommentFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_screen_content))
                .mRecyclerView.getRecyclerView();
        assertTrue(Wait.until(() -> shown(list).endsWith("没有更多了|")));
        String words = shown(list);
        assertTrue(words, words.contains("书虫|刚刚|古镜这一章写得真好看|") && words.contains("读书人|刚刚|铜镜泛青光，期待下一章|"));

        ForumItemHolder row = (ForumItemHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("古镜这一章写得真好看", row.mTvPostContent.getText().toString());
        assertEquals(R.drawable.icon_praise, icon(row));
        assertEquals(R.drawable.icon_praise, icon((ForumItemHolder) list.findViewHolderForAdapterPosition(1)));
        row.mLlPraise.performClick();
        assertTrue(Wait.until(() -> {
            ForumItemHolder now = (ForumItemHolder) list.findViewHolderForAdapterPosition(0);
            shown(list);
            return icon(now) == R.drawable.icon_praise_selected && "1".equals(now.mTvPraiseCount.getText().toString());
        }));
        assertTrue(first.praisedBy.contains(9001L));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PostDetailActivity detail = open(PostDetailActivity.class);
        TextView text = detail.findViewById(R.id.tv_post_content);
        assertTrue(Wait.until(() -> "古镜这一章写得真好看".equals(text.getText().toString())));
    }
}
