package screens;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.fragment.SearchAuthorFragment;
import com.ixneren.reader.ui.fragment.SearchPostFragment;
import com.ixneren.reader.ui.fragment.SearchResultContainerFragment;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.adapter.UserPageAdapter;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.fragment.AttentionFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.util.UserManager;
import app.util.PreferenceHelper;
import app.util.RequestHelper;
import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community, the "Me" tab, searching posts, authors and topics, and binding a phone: each
 * opened as the app opens it, run against the API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
        MainActivity.sAcountInfoResult = null; // the home screen's copy of the account, a static
    }

    private static ReaderStore store() {
        return ReaderApiServer.running().store;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static BookApi api() {
        PreferenceHelper.init(app(), "test_preference", Context.MODE_PRIVATE);
        // a device has an Android id, which the app sends with every request; Robolectric has none
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return new BookApi(new BookApiModule().provideOkHttpClient());
    }

    /** Logs a reader in as the login screen does: the account kept by UserManager. */
    private static void login(String mobile, String password) {
        BookApi api = api();
        Map<String, String> account = new HashMap<>();
        account.put("loginName", mobile);
        account.put("password", password);
        UserManager.getInstance().saveUserInfo(api.getUserLogin(account).blockingFirst(), app());
    }

    /** Logs a new guest (device login, no phone number) in. */
    private static long guest(String device) {
        BookApi api = api();
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", device);
        UserManager.getInstance().saveUserInfo(api.getAutoRegist(params).blockingFirst(), app());
        return UserManager.getInstance().getUserId();
    }

    private static Intent started() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** A screen of the app's to start others from (they start without a new-task flag). */
    private static android.app.Activity caller() {
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    private static int listed(ForumActivity forum) {
        return forum.mPostFragment.mAdapter == null ? 0 : forum.mPostFragment.mAdapter.getCount();
    }

    @Test
    public void aPostWrittenOnABooksBoardLandsOnTheServerAndInItsList() throws Exception {
        login("13800000001", "secret01");
        ForumActivity.start(app(), 0, 1, 1001L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, started()).setup().get();
        assertTrue(Wait.until(() -> listed(forum) == 1));
        assertEquals("青石山下读后", forum.mPostFragment.mAdapter.getItem(0).title);

        forum.findViewById(R.id.tv_create_post).performClick();
        assertTrue(Wait.until(() -> shadowOf(app()).peekNextStartedActivity() != null));
        CreatePostActivity write = Robolectric.buildActivity(CreatePostActivity.class, started()).setup().get();
        ((EditText) write.findViewById(R.id.et_post_title)).setText("城外的山");
        ((EditText) write.findViewById(R.id.et_post_content)).setText("第二章的山景最好。");
        write.findViewById(R.id.tv_publish).performClick();

        assertTrue(Wait.until(write::isFinishing));
        ReaderStore.Post post = store().posts.get(0);
        assertEquals("城外的山", post.title);
        assertEquals(1001L, post.bookId);
        assertEquals(9001L, post.userId);
        assertTrue(Wait.until(() -> listed(forum) == 2));
        assertEquals("城外的山", forum.mPostFragment.mAdapter.getItem(0).title);
    }

    @Test
    public void aFollowedTopicShowsUnderTheFollowedTopics() throws Exception {
        login("13800000001", "secret01");
        TopicDetailActivity.startActivity(caller(), "读后感");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, started()).setup().get();
        assertTrue(Wait.until(() -> "读后感".equals(topic.mTvTopicName.getText().toString())));
        assertEquals("1", topic.mTvTopicNumber.getText().toString());
        assertEquals(0, topic.mCurrentFollowState);

        topic.mTvAttentionState.performClick();
        long topicId = topic.mTopicId;
        assertTrue(Wait.until(() -> topic.mCurrentFollowState == 1));
        assertTrue(store().users.get(9001L).followTopics.contains(topicId));

        AttentionActivity.startActivity(caller(), 2);
        AttentionActivity followed = Robolectric.buildActivity(AttentionActivity.class, started()).setup().get();
        AttentionFragment topics = followed.mFragments.get(2);
        assertTrue(Wait.until(() -> topics.mAdapter != null && topics.mAdapter.getCount() == 1));
        assertEquals(topicId, topics.mAdapter.getItem(0).id);
    }

    @Test
    public void theMeTabShowsTheReadersBalanceAndOpensTheirPage() throws Exception {
        login("13800000001", "secret01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        String balance = String.valueOf(store().users.get(9001L).balance);
        assertTrue(Wait.until(() -> {
            TextView shown = main.findViewById(R.id.tv_balanceNum);
            return shown != null && shown.isShown() && balance.equals(shown.getText().toString());
        }));

        // the avatar's arrow opens the reader's own page: profile, shelf, and their posts
        main.findViewById(R.id.iv_goto_user_page).performClick();
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, started()).setup().get();
        long posts = store().posts.stream().filter(p -> p.userId == 9001L).count();
        assertTrue(Wait.until(() -> page.mAdapter.getCount() > 0));
        List<Comment> rows = page.mAdapter.getAllData();
        assertEquals("读书人", rows.get(0).userInfo.nickname);
        assertEquals(UserPageAdapter.ItemType.TYPE_USER_BOOKSHELF, rows.get(1).itemType);
        assertEquals(posts, rows.stream().filter(r -> r.itemType == UserPageAdapter.ItemType.TYPE_DYNAMIC).count());
    }

    @Test
    public void aGuestBindsAPhoneNumberWhenAnActionAsksForOne() throws Exception {
        long id = guest("bind-device-1");
        boolean[] ran = {false};
        RequestHelper.requestWithLogin(caller(), () -> ran[0] = true);
        assertFalse(ran[0]);
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, started()).setup().get();
        assertTrue(bind.mLlUnbindMobile.isShown());

        bind.mTvBindPhoneUserMobile.setText("13900000077");
        bind.mBtnGetCode.performClick();
        assertTrue(Wait.until(() -> store().smsCodes.containsKey("13900000077") && !bind.mBtnGetCode.isEnabled()));
        bind.mTvBindPhoneCode.setText(store().smsCodes.get("13900000077"));
        bind.mBtnBindMobileCommit.performClick();

        assertTrue(Wait.until(() -> bind.mFlBindMobile.isShown()));
        assertEquals("13900000077", store().users.get(id).mobile);
        assertTrue(bind.mTvUserMobileNum.getText().toString().startsWith("1390***"));
        RequestHelper.requestWithLogin(caller(), () -> ran[0] = true);
        assertTrue(ran[0]);
    }

    @Test
    public void aSearchFindsPostsAndAuthorsInTheirTabs() throws Exception {
        SearchActivity.startActivity(caller(), "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started()).setup().get();
        search.dropDownEditText.setText("读后");
        search.searchBtn.performClick();
        SearchResultContainerFragment results = (SearchResultContainerFragment) search.getSupportFragmentManager()
                .findFragmentByTag("SearchResultContainerFragment");
        assertEquals("帖子", results.mTableLayout.getTabAt(2).getText().toString());
        SearchPostFragment posts = (SearchPostFragment) results.mFragments.get(2);
        results.mTableLayout.getTabAt(2).select();
        assertTrue(Wait.until(() -> posts.mAdapter.getCount() == 1));
        assertEquals("青石山下读后", posts.mAdapter.getItem(0).title);

        search.dropDownEditText.setText("白石");
        search.searchBtn.performClick();
        results.mTableLayout.getTabAt(1).select();
        SearchAuthorFragment authors = (SearchAuthorFragment) results.mFragments.get(1);
        assertTrue(Wait.until(() -> authors.mAdapter.getCount() == 1));
        assertEquals(501, authors.mAdapter.getItem(0).id);
        assertEquals("青石山下", authors.mAdapter.getItem(0).myBooks.get(0));
        assertTrue(Wait.until(() -> posts.mAdapter.getCount() == 0));
    }

    @Test
    public void aReplyAndAPraiseOnAPostShowUnderIt() throws Exception {
        login("13800000001", "secret01");
        ForumActivity.start(app(), 0, 1, 1001L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, started()).setup().get();
        assertTrue(Wait.until(() -> listed(forum) > 0));
        int row = 0;
        while (!"青石山下读后".equals(forum.mPostFragment.mAdapter.getItem(row).title)) row++;
        forum.mPostFragment.onItemClick(row);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, started()).setup().get();
        TextView content = detail.findViewById(R.id.tv_post_content);
        assertTrue(Wait.until(() -> "山下的日子写得很真。".equals(content.getText().toString())));

        ((EditText) detail.findViewById(R.id.et_post_reply)).setText("同感");
        detail.findViewById(R.id.tv_send_reply).performClick();
        LinearLayout replies = detail.findViewById(R.id.ll_post_replies);
        assertTrue(Wait.until(() -> replies.getChildCount() == 1));
        assertEquals("读书人: 同感", ((TextView) replies.getChildAt(0)).getText().toString());
        assertEquals("同感", store().post(detail.mPostId).replies.get(0).content);

        detail.findViewById(R.id.tv_post_praise).performClick();
        TextView praise = detail.findViewById(R.id.tv_post_praise);
        assertTrue(Wait.until(() -> praise.getText().toString().endsWith(" 1")));
        assertTrue(store().post(detail.mPostId).praisedBy.contains(9001L));
    }
}
