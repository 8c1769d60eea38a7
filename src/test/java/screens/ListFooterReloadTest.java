package screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.fragment.SearchPostFragment;
import com.ixneren.reader.ui.fragment.SearchResultContainerFragment;
import com.ixneren.reader.ui.fragment.TopicListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import sdknet.Wait;
import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A list's footer after a page: the next page asked for while it shows, and the end or empty state after the last. */
@RunWith(RobolectricTestRunner.class)
public class ListFooterReloadTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null;
    }

    @Before
    public void reader() throws Exception {
        AppReset.leftovers();
        Accounts.logIn("13800000001", "secret01");
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    /** The words the list shows, its rows' and its footer's, once the frames since are laid out. */
    static String shown(View list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return words(list);
    }

    private static String words(View v) {
        if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + "|" : "";
        StringBuilder words = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) words.append(words(((ViewGroup) v).getChildAt(i)));
        return words.toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the post's row leaves the list's footer on the screen
    public void aSearchMatchingNothingAfterAnEarlierOneShowsTheEmptyState() throws Exception {
        SearchActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.dropDownEditText.setText("读后");
        search.searchBtn.performClick();
        SearchResultContainerFragment results = (SearchResultContainerFragment) search.getSupportFragmentManager()
                .findFragmentByTag("SearchResultContainerFragment");
        results.mTableLayout.getTabAt(2).select(); // 帖子
        SearchPostFragment posts = (SearchPostFragment) results.mFragments.get(2);
        assertTrue(Wait.until(() -> shown(posts.mRecyclerView.getRecyclerView()).contains("青石山下读后")));

        search.dropDownEditText.setText("无此帖");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap soon after the last is dropped
        search.searchBtn.performClick();
        assertTrue(Wait.until(() -> posts.mAdapter.getCount() == 0));
        // the list's footer: its empty view, not 加载中… or 没有更多了
        assertTrue(Wait.until(() -> shown(posts.mRecyclerView.getRecyclerView()).matches("[|]*暂无信息[|]*")));
    }

    @Test
    public void theTopicsTabEndsInNoMoreAfterItsLastPage() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        home.findViewById(R.id.rb_discover).performClick();
        TopicListFragment[] topics = new TopicListFragment[1];
        assertTrue(Wait.until(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof TopicListFragment && f.isVisible()) topics[0] = (TopicListFragment) f;
            }
            return topics[0] != null && topics[0].mAdapter.getCount() == 2
                    && shown(topics[0].mRecyclerView.getRecyclerView()).endsWith("没有更多了|");
        }));
        assertEquals(2, topics[0].start); // the second page, empty, was asked for
    }
}
