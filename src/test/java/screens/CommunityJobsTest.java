package screens;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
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
import com.ixneren.reader.ui.activity.MyAccountActivity;
import com.ixneren.reader.ui.activity.SettingActivity;
import com.ixneren.reader.ui.activity.MyPostsActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.SearchTopicActivity;
import com.ixneren.reader.ui.adapter.SearchTopicAdapter;
import com.ixneren.reader.ui.fragment.SearchAuthorFragment;
import com.ixneren.reader.ui.fragment.SearchPostFragment;
import com.ixneren.reader.ui.fragment.SearchResultContainerFragment;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.adapter.UserPageAdapter;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.ui.fragment.AttentionFragment;
import com.ixneren.reader.ui.fragment.TopicDetailFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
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
import static screens.ListFooterReloadTest.shown;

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

    private final List<ActivityController<MainActivity>> homes = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void nextApplication() throws Exception {
        for (ActivityController<MainActivity> home : homes) {
            if (!home.get().isDestroyed()) home.pause().stop().destroy();
        }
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

    /** Logs a new guest (device login, no phone number) in. */
    private static long guest(String device) {
        BookApi api = api();
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", device);
        UserManager.getInstance().saveUserInfo(api.getAutoRegist(params).blockingFirst(), app());
        return UserManager.getInstance().getUserId();
    }

    /** The latest screen started of that class (the home screen starts others of its own). */
    private static Intent started(Class<?> screen) {
        Intent found = null;
        List<String> seen = new ArrayList<>();
        for (Intent i = shadowOf(app()).getNextStartedActivity(); i != null; i = shadowOf(app()).getNextStartedActivity()) {
            seen.add(String.valueOf(i.getComponent()));
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull(screen.getName() + " among " + seen, found);
        return found;
    }

    /** A screen of the app's to start others from (they start without a new-task flag). */
    private static android.app.Activity caller() {
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    /** Lets a request that should change nothing come back (about a second). */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        Wait.until(() -> System.currentTimeMillis() > end);
    }

    private static int listed(ForumActivity forum) {
        return forum.mPostFragment.mAdapter == null ? 0 : forum.mPostFragment.mAdapter.getCount();
    }

    @Test
    public void aPostWrittenOnABooksBoardLandsOnTheServerAndInItsList() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        ForumActivity.start(app(), 0, 1, 1001L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, started(ForumActivity.class)).setup().get();
        assertTrue(Wait.until(() -> listed(forum) == 1));
        assertEquals("青石山下读后", forum.mPostFragment.mAdapter.getItem(0).title);

        forum.findViewById(R.id.tv_create_post).performClick();
        assertTrue(Wait.until(() -> shadowOf(app()).peekNextStartedActivity() != null));
        CreatePostActivity write = Robolectric.buildActivity(CreatePostActivity.class, started(CreatePostActivity.class)).setup().get();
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
    public void aCommentWrittenOnABooksBoardIsPostedThereAndListed() throws Exception {
        CommentsJobsTest.login(); // with the bound phone the comment asks for
        ForumActivity.start(app(), 0, 1, 1004L); // a board no other case writes to
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, started(ForumActivity.class)).setup().get();
        assertTrue(Wait.until(() -> forum.mPostFragment.mUserCommentStatusData != null));
        assertEquals(0, listed(forum));

        forum.mPostFragment.writeChapterComment("雾港来信");
        CommentsJobsTest.typeAndSend("雾港的信读来心暖");
        assertTrue(Wait.until(() -> "雾港的信读来心暖".equals(String.join("", store().posts.get(0).text))));
        assertEquals(1004L, store().posts.get(0).bookId);
        assertEquals(9001L, store().posts.get(0).userId);
        forum.mPostFragment.onRefresh();
        assertTrue(Wait.until(() -> listed(forum) == 1));
        assertEquals("雾港的信读来心暖", forum.mPostFragment.mAdapter.getItem(0).summary);
    }

    @Test
    public void aFollowedTopicShowsUnderTheFollowedTopics() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        TopicDetailActivity.startActivity(caller(), "读后感");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, started(TopicDetailActivity.class)).setup().get();
        assertTrue(Wait.until(() -> "读后感".equals(topic.mTvTopicName.getText().toString())));
        assertEquals("1", topic.mTvTopicNumber.getText().toString());
        assertEquals(0, topic.mCurrentFollowState);
        TopicDetailFragment posts = (TopicDetailFragment) topic.fragments.get(0);
        assertTrue(Wait.until(() -> posts.mAdapter.getCount() == 1));
        assertEquals("青石山下读后", posts.mAdapter.getItem(0).title);

        topic.mTvAttentionState.performClick();
        long topicId = topic.mTopicId;
        assertTrue(Wait.until(() -> topic.mCurrentFollowState == 1));
        assertTrue(store().users.get(9001L).followTopics.contains(topicId));

        AttentionActivity.startActivity(caller(), 2);
        AttentionActivity followed = Robolectric.buildActivity(AttentionActivity.class, started(AttentionActivity.class)).setup().get();
        AttentionFragment topics = followed.mFragments.get(2);
        assertTrue(Wait.until(() -> topics.mAdapter != null && topics.mAdapter.getCount() == 1));
        assertEquals(topicId, topics.mAdapter.getItem(0).id);
    }

    @Test
    public void theMeTabShowsTheReadersBalanceAndOpensTheirPage() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        homes.add(home);
        MainActivity main = home.get();
        main.findViewById(R.id.rb_me).performClick();
        String balance = String.valueOf(store().users.get(9001L).balance);
        assertTrue(Wait.until(() -> {
            TextView shown = main.findViewById(R.id.tv_balanceNum);
            return shown != null && shown.isShown() && balance.equals(shown.getText().toString());
        }));

        // its entries open the account and the settings
        main.findViewById(R.id.profile_account).performClick();
        started(MyAccountActivity.class);
        main.findViewById(R.id.profile_setting).performClick();
        started(SettingActivity.class);

        // "my posts" (an entry the tab binds, then hides) lists the reader's posts
        // with a delete button on each
        Map<String, String> post = new HashMap<>();
        post.put("bookId", "1002");
        post.put("title", "待删的帖子");
        post.put("content", "[{\"textType\":\"simple\",\"text\":\"写错了\"}]");
        api().createPost(post).blockingFirst();
        main.findViewById(R.id.tv_my_post).performClick();
        MyPostsActivity mine = Robolectric.buildActivity(MyPostsActivity.class, started(MyPostsActivity.class)).setup().get();
        long posts = store().posts.stream().filter(p -> p.userId == 9001L).count();
        assertTrue(Wait.until(() -> mine.mAdapter.getCount() == posts));
        assertEquals("待删的帖子", mine.mAdapter.getItem(0).title);
        RecyclerView postRows = mine.findViewById(R.id.rv_my_posts);
        assertTrue(Wait.until(() -> postRows.findViewHolderForAdapterPosition(0) != null));
        assertTrue(postRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).isShown());
        postRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        assertTrue(Wait.until(() -> mine.mAdapter.getCount() == posts - 1));
        assertTrue(store().posts.stream().noneMatch(p -> "待删的帖子".equals(p.title)));

        // the 主页 button by the avatar opens the reader's own page: profile, shelf, and their posts
        main.findViewById(R.id.iv_goto_user_page).performClick();
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, started(UserPageActivity.class)).setup().get();
        assertTrue(Wait.until(() -> page.mAdapter.getCount() > 0));
        List<Comment> rows = page.mAdapter.getAllData();
        assertEquals("读书人", rows.get(0).userInfo.nickname);
        assertEquals(UserPageAdapter.ItemType.TYPE_USER_BOOKSHELF, rows.get(1).itemType);
        assertEquals(posts - 1, rows.stream().filter(r -> r.itemType == UserPageAdapter.ItemType.TYPE_DYNAMIC).count());
    }

    @Test
    public void aPostEditedFromMyPostsChangesThatPostOnTheServer() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        Map<String, String> post = new HashMap<>();
        post.put("bookId", "1002");
        post.put("title", "初稿标题");
        post.put("content", "[{\"textType\":\"simple\",\"text\":\"初稿正文\"}]");
        api().createPost(post).blockingFirst();
        int before = store().posts.size();
        MyPostsActivity.startActivity(caller(), 0);
        MyPostsActivity mine = Robolectric.buildActivity(MyPostsActivity.class, started(MyPostsActivity.class)).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_my_posts);
        assertTrue(Wait.until(() -> rows.findViewHolderForAdapterPosition(0) != null));
        assertEquals("初稿标题", mine.mAdapter.getItem(0).title);
        long id = mine.mAdapter.getItem(0).id;

        // the row's edit button (the row keeps it hidden) opens the post in the writing screen
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit).performClick();
        CreatePostActivity write = Robolectric.buildActivity(CreatePostActivity.class, started(CreatePostActivity.class)).setup().get();
        EditText title = write.findViewById(R.id.et_post_title);
        EditText content = write.findViewById(R.id.et_post_content);
        assertTrue(Wait.until(() -> "初稿正文".equals(content.getText().toString())));
        assertEquals("初稿标题", title.getText().toString());
        title.setText("改过的标题");
        content.setText("改过的正文");
        write.findViewById(R.id.tv_publish).performClick();

        assertTrue(Wait.until(write::isFinishing));
        assertEquals(before, store().posts.size());
        assertEquals("改过的标题", store().post(id).title);
        assertEquals("改过的正文", String.join("", store().post(id).text));
    }

    @Test
    public void aGuestBindsAPhoneNumberWhenAnActionAsksForOne() throws Exception {
        long id = guest("bind-device-1");
        boolean[] ran = {false};
        RequestHelper.requestWithLogin(caller(), () -> ran[0] = true);
        assertFalse(ran[0]);
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, started(BindMobileActivity.class)).setup().get();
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
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(SearchActivity.class)).setup().get();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap soon after the last is dropped
        search.searchBtn.performClick();
        results.mTableLayout.getTabAt(1).select();
        SearchAuthorFragment authors = (SearchAuthorFragment) results.mFragments.get(1);
        assertTrue(Wait.until(() -> authors.mAdapter.getCount() == 1));
        assertEquals(501, authors.mAdapter.getItem(0).id);
        assertEquals("青石山下", authors.mAdapter.getItem(0).myBooks.get(0));
        // the author's row opens the author's page with the books written
        RecyclerView authorRows = authors.mRecyclerView.getRecyclerView();
        assertTrue(Wait.until(() -> authorRows.findViewHolderForAdapterPosition(0) != null));
        authorRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, started(UserPageActivity.class)).setup().get();
        assertTrue(Wait.until(() -> page.mAdapter.getCount() > 1));
        assertEquals(UserPageAdapter.ItemType.TYPE_USER_WORK, page.mAdapter.getItem(1).itemType);
        assertEquals("青石山下", page.mAdapter.getItem(1).books.get(0).bookName);
        assertTrue(Wait.until(() -> posts.mAdapter.getCount() == 0));
    }

    @Test
    public void aReplyAndAPraiseOnAPostShowUnderIt() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        ForumActivity.start(app(), 0, 1, 1001L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, started(ForumActivity.class)).setup().get();
        assertTrue(Wait.until(() -> listed(forum) > 0));
        int row = 0;
        while (!"青石山下读后".equals(forum.mPostFragment.mAdapter.getItem(row).title)) row++;
        forum.mPostFragment.onItemClick(row);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, started(PostDetailActivity.class)).setup().get();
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

    @Test
    public void aPraiseOnABoardsRowTurnsItToLikedWithItsCount() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        homes.add(Robolectric.buildActivity(MainActivity.class).setup()); // the home screen sends a row's like
        ForumActivity.start(app(), 0, 1, 1001L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, started(ForumActivity.class)).setup().get();
        assertTrue(Wait.until(() -> listed(forum) > 0));
        RecyclerView list = forum.mPostFragment.mRecyclerView.getRecyclerView();
        ForumItemHolder row = (ForumItemHolder) list.findViewHolderForAdapterPosition(0);
        row.mLlPraise.performClick();
        assertTrue(Wait.until(() -> {
            ForumItemHolder now = (ForumItemHolder) list.findViewHolderForAdapterPosition(0);
            shown(list);
            return shadowOf(now.mIvPraise.getDrawable()).getCreatedFromResId() == R.drawable.icon_praise_selected
                    && "1".equals(now.mTvPraiseCount.getText().toString());
        }));
        assertTrue(store().post(forum.mPostFragment.mAdapter.getItem(0).id).praisedBy.contains(9001L));
    }

    @Test
    public void writingAPostAsksForALoginAndRefusesAnEmptyOrAnonymousOne() throws Exception {
        api(); // nobody logged in
        ForumActivity.start(app(), 0, 1, 1002L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, started(ForumActivity.class)).setup().get();
        forum.findViewById(R.id.tv_create_post).performClick();
        started(com.ixneren.reader.ui.activity.LoginActivity.class);

        int before = store().posts.size();
        CreatePostActivity.start(app(), 0, 1, 1, 1002L);
        CreatePostActivity write = Robolectric.buildActivity(CreatePostActivity.class, started(CreatePostActivity.class)).setup().get();
        write.findViewById(R.id.tv_publish).performClick(); // no text: nothing is sent
        ((EditText) write.findViewById(R.id.et_post_content)).setText("没有登录的帖子");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        write.findViewById(R.id.tv_publish).performClick();
        settle();
        assertFalse(write.isFinishing());
        assertEquals(before, store().posts.size());
    }

    @Test
    public void bindingRefusesANumberOfAnotherAccountAndAWrongCode() throws Exception {
        long id = guest("bind-device-2");
        BindMobileActivity.startActivity(caller());
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, started(BindMobileActivity.class)).setup().get();
        bind.mTvBindPhoneUserMobile.setText("13800000001"); // the seed reader's number
        bind.mBtnGetCode.performClick();
        settle();
        assertTrue(bind.mBtnGetCode.isEnabled());
        assertFalse(store().smsCodes.containsKey("13800000001"));

        bind.mTvBindPhoneUserMobile.setText("13900000088");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bind.mBtnGetCode.performClick();
        assertTrue(Wait.until(() -> store().smsCodes.containsKey("13900000088")));
        String wrong = store().smsCodes.get("13900000088").equals("000000") ? "111111" : "000000";
        bind.mTvBindPhoneCode.setText(wrong);
        bind.mBtnBindMobileCommit.performClick();
        settle();
        assertTrue(bind.mLlUnbindMobile.isShown());
        assertEquals("", store().users.get(id).mobile);
    }

    @Test
    public void anUnknownTopicClosesItsPageAndAFollowedOneCanBeLeft() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        TopicDetailActivity.startActivity(caller(), "没有这个话题");
        TopicDetailActivity unknown = Robolectric.buildActivity(TopicDetailActivity.class, started(TopicDetailActivity.class)).setup().get();
        assertTrue(Wait.until(unknown::isFinishing)); // two seconds after the server's answer

        TopicDetailActivity.startActivity(caller(), "新书推荐");
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, started(TopicDetailActivity.class)).setup().get();
        assertTrue(Wait.until(() -> topic.mCurrentFollowState == 0));
        topic.mTvAttentionState.performClick();
        assertTrue(Wait.until(() -> topic.mCurrentFollowState == 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        topic.mTvAttentionState.performClick();
        assertTrue(Wait.until(() -> topic.mCurrentFollowState == 0));
        assertFalse(store().users.get(9001L).followTopics.contains(topic.mTopicId));
    }

    @Test
    public void aTopicSearchOpensAFoundTopicOrStartsANewOne() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        SearchTopicActivity search = Robolectric.buildActivity(SearchTopicActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search_topic);
        input.setText("读后");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Wait.until(() -> search.mAdapter.getCount() == 2));
        assertEquals("读后感", search.mAdapter.getItem(0).name);
        assertEquals(SearchTopicAdapter.ItemType.TYPE_CREATE, search.mAdapter.getItem(1).itemType);

        // the create row writes the first post of the new topic, which makes it
        search.mAdapter.mItemClickListener.onItemClick(1);
        CreatePostActivity write = Robolectric.buildActivity(CreatePostActivity.class, started(CreatePostActivity.class)).setup().get();
        assertEquals("#读后#", ((EditText) write.findViewById(R.id.et_post_content)).getText().toString());
        ((EditText) write.findViewById(R.id.et_post_content)).append("开个新话题");
        write.findViewById(R.id.tv_publish).performClick();
        assertTrue(Wait.until(write::isFinishing));
        assertEquals("读后", store().posts.get(0).topic);
        assertNotNull(store().topics.stream().filter(t -> t.name.equals("读后")).findFirst().orElse(null));
    }

    @Test
    public void anAuthorFollowedFromTheirPostShowsUnderTheFollowedUsers() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        ForumActivity.start(app(), 0, 1, 1003L);
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, started(ForumActivity.class)).setup().get();
        assertTrue(Wait.until(() -> listed(forum) == 1));
        forum.mPostFragment.onItemClick(0);
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, started(PostDetailActivity.class)).setup().get();
        TextView author = detail.findViewById(R.id.tv_post_author);
        assertTrue(Wait.until(() -> "书虫".equals(author.getText().toString())));
        author.performClick();
        assertTrue(Wait.until(() -> store().users.get(9001L).followUsers.contains(9002L)));

        AttentionActivity.startActivity(caller(), 1);
        AttentionActivity followed = Robolectric.buildActivity(AttentionActivity.class, started(AttentionActivity.class)).setup().get();
        AttentionFragment users = followed.mFragments.get(1);
        assertTrue(Wait.until(() -> users.mAdapter != null && users.mAdapter.getCount() == 1));
        assertEquals("书虫", users.mAdapter.getItem(0).userInfo.nickname);
    }
}
