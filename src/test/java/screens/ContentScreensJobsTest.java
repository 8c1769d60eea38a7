package screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.BookDirectoryLocalActivity;
import com.ixneren.reader.ui.activity.DailyReadingActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ForumHotActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.MessageCenterActivityNew;
import com.ixneren.reader.ui.activity.NoticeDetailActivity;
import com.ixneren.reader.ui.activity.ParagraphCommentDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.SignDetailNewUserActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.MessageCenterFragment;
import com.ixneren.reader.view.UserSignView;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.util.UserManager;
import app.util.PreferenceHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import sdknet.Wait;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The content screens the app opens: a paragraph comment's replies, hot topics and forums, the
 * member bookstore, the new-user sign-in, daily reading, a local book's chapters, a notice, and a
 * topic from a book's board; each opened where the app opens it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.stop(); // a fresh store from the seed data
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void nextApplication() throws Exception {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        opened.clear();
        AppReset.glideTagId();
        MainActivity.sAcountInfoResult = null; // the home screen's copy of the account, a static
    }

    private static ReaderStore store() {
        return ReaderApiServer.running().store;
    }

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen of that class the app started last, built from its Intent. */
    private <T extends Activity> T open(Class<T> cls) {
        Intent found = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (cls.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull(cls.getSimpleName() + " was not started", found);
        ActivityController<T> screen = Robolectric.buildActivity(cls, found).setup();
        opened.add(screen);
        return screen.get();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The rows a content screen lists, each a line of text a user taps. */
    private static List<TextView> rows(View root) {
        LinearLayout list = root.findViewById(R.id.ll_content_rows);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add((TextView) list.getChildAt(i));
        return rows;
    }

    private static TextView row(View root, String starting) {
        for (TextView row : rows(root)) if (row.getText().toString().startsWith(starting)) return row;
        return null;
    }

    @Test
    public void aParagraphCommentShowsItsReplies() throws Exception {
        ReaderStore.User reader = store().users.get(9001L);
        ReaderStore.Comment comment = store().addComment(reader, 1001L, 100101L, "3", "这一段写得好");
        ReaderStore.Comment reply = store().addComment(store().users.get(9002L), 1001L, 100101L, "3", "同感");
        reply.parentId = comment.id;
        Accounts.logIn("13800000001", "secret01");
        // as the paragraph's comment list opens it ("more replies")
        ParagraphCommentDetailActivity.startActivity(caller(), comment.id, 1001L, 100101L, "3");
        ParagraphCommentDetailActivity detail = open(ParagraphCommentDetailActivity.class);
        TextView text = detail.findViewById(R.id.tv_content_text);
        // the comment's and the replies' words are the model's replyContent
        assertTrue(Wait.until(() -> text.getText().toString().startsWith(reader.nickname + "：")));
        List<TextView> replies = rows(detail.getWindow().getDecorView());
        assertEquals(1, replies.size());
        assertTrue(replies.get(0).getText().toString().startsWith(store().users.get(9002L).nickname + "："));
    }

    @Test
    public void theHotTopicsAndForumsOpenTheirPages() throws Exception {
        // the shelf's "more" circles open the hot forums; a forum opens its book's board
        ForumHotActivity.startActivity(caller(), ForumHotActivity.TYPE_FORUM);
        ForumHotActivity forums = open(ForumHotActivity.class);
        View page = forums.mFragments.get(0).getView();
        assertTrue(Wait.until(() -> row(page, "青石山下") != null));
        assertEquals("青石山下　1帖子", row(page, "青石山下").getText().toString());
        row(page, "青石山下").performClick();
        assertEquals("1001", open(ForumActivity.class).getIntent().getStringExtra("bookId"));

        ForumHotActivity.startActivity(caller(), ForumHotActivity.TYPE_TOPIC);
        ForumHotActivity topics = open(ForumHotActivity.class);
        View topicPage = topics.mFragments.get(0).getView();
        assertTrue(Wait.until(() -> row(topicPage, "#读后感#") != null));
        assertEquals(1, rows(topicPage).size()); // a topic without posts is not hot
        row(topicPage, "#读后感#").performClick();
        assertEquals("读后感", next().getStringExtra(TopicDetailActivity.TOPIC));
    }

    @Test
    public void theHotForumsShowTheLastSortChosenWhileAnEarlierOneIsStillLoading() throws Exception {
        ReaderStore.Post old = store().addPost(store().users.get(9001L), new ReaderStore.Post());
        old.bookId = 1002L;
        old.createTime = System.currentTimeMillis() - 10L * 24 * 3600 * 1000; // in the month, not the week
        ForumHotActivity.startActivity(caller(), ForumHotActivity.TYPE_FORUM);
        ForumHotActivity forums = open(ForumHotActivity.class);
        View page = forums.mFragments.get(0).getView();
        assertTrue(Wait.until(() -> row(page, "青石山下") != null));
        // a slow network: the requests wait until the test lets them go, the last one first
        List<Runnable> held = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            for (int index : new int[]{1, 2}) { // 周排行榜, then 月排行榜
                forums.mCvSortTypes.performClick();
                ListView sorts = forums.mCvSortTypes.popupWindow.getListView();
                sorts.performItemClick(sorts.getAdapter().getView(index, null, sorts), index, index);
            }
            for (int i = held.size() - 1; i >= 0; i--) held.get(i).run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            store().posts.remove(old);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("城南旧事录　1帖子", row(page, "城南旧事录").getText().toString()); // the month's, not the week's
    }

    @Test
    public void theMemberBookstoreListsTheVipBooks() throws Exception {
        // as the free channel's member entry opens it
        MemberBookstoreActivity.start(caller(), "", "", "1", -1, true);
        MemberBookstoreActivity store = open(MemberBookstoreActivity.class);
        View root = store.getWindow().getDecorView();
        assertTrue(Wait.until(() -> row(root, "长安月") != null));
        assertTrue(row(root, "剑出寒江") != null);
        assertEquals(null, row(root, "青石山下")); // not a VIP book
        row(root, "长安月").performClick();
        assertEquals("1003", next().getStringExtra("bookId"));
    }

    @Test
    public void aNewUserTakesTodaysSignInAwardOnceFromTheShelfHeader() throws Exception {
        BookApi api = new BookApi(new BookApiModule().provideOkHttpClient());
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
        Map<String, String> device = new HashMap<>();
        device.put("deviceId", "new-user-device-1");
        UserManager.getInstance().saveUserInfo(api.getAutoRegist(device).blockingFirst(), RuntimeEnvironment.getApplication());
        ReaderStore.User guest = store().users.get((long) UserManager.getInstance().getUserId());
        int balance = guest.balance;

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(home);
        home.get().findViewById(R.id.rb_bookshelf).performClick();
        UserSignView[] header = new UserSignView[1];
        assertTrue(Wait.until(() -> {
            BookshelfFragmentNew shelf = (BookshelfFragmentNew) home.get().fragments.get(0);
            header[0] = shelf.mBookshelfListModule == null ? null : shelf.mBookshelfListModule.mUserSignView;
            return header[0] != null && MainActivity.getNewUserFlag() == 1;
        }));
        header[0].findViewById(R.id.cl_sign).performClick();
        assertTrue(Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        SignDetailNewUserActivity sign = open(SignDetailNewUserActivity.class);
        View root = sign.getWindow().getDecorView();
        assertTrue(Wait.until(() -> row(root, "第1天") != null));
        assertEquals("第1天　10书币　领取", row(root, "第1天").getText().toString());
        assertEquals("第2天　10书币　未到", row(root, "第2天").getText().toString());

        row(root, "第1天").performClick();
        assertTrue(Wait.until(() -> row(root, "第1天") != null && row(root, "第1天").getText().toString().endsWith("已领取")));
        assertEquals(balance + 10, guest.balance);
        assertEquals("已签到1天", ((TextView) sign.findViewById(R.id.tv_content_text)).getText().toString());
        assertEquals("第2天　10书币　未到", row(root, "第2天").getText().toString()); // one day's award a day
    }

    @Test
    public void dailyReadingPagesTheShelfsRecommendedBooks() throws Exception {
        Accounts.logIn("13800000001", "secret01");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", "1");
        UserBookshelf shelf = new BookApi(new BookApiModule().provideOkHttpClient()).getUserBookshelf(params).blockingFirst();
        // the shelf's guide rows hand on its recommended books
        DailyReadingActivity.start(caller(), shelf.data.recommend_book);
        DailyReadingActivity daily = open(DailyReadingActivity.class);
        ViewPager pager = daily.findViewById(R.id.vp_daily_reading);
        assertEquals(shelf.data.recommend_book.size(), pager.getAdapter().getCount());
        UserBookshelf.DataBean.ShelfBean first = shelf.data.recommend_book.get(0);
        assertTrue(Wait.until(() -> ((TextView) pager.findViewById(R.id.tv_content_title)) != null));
        assertEquals(first.bookName + "　" + first.authorPenName, ((TextView) pager.findViewById(R.id.tv_content_title)).getText().toString());
        pager.findViewById(R.id.tv_content_action).performClick();
        Intent read = next();
        assertEquals(ReaderMainActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(first.bookId, read.getLongExtra("bookId", 0));
    }

    @Test
    public void aLocalBooksChaptersOpenInTheReader() throws Exception {
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "山居.txt");
        Files.write(book.toPath(), "第一章 入山\n山路很长。\n第二章 山居\n屋前有溪。\n".getBytes(StandardCharsets.UTF_8));
        // the reader's directory button on a local file
        BookDirectoryActivity.startActivity(caller(), -1, "1", book.getPath(), new HashMap<>());
        BookDirectoryLocalActivity directory = open(BookDirectoryLocalActivity.class);
        View root = directory.getWindow().getDecorView();
        assertTrue(Wait.until(() -> rows(root).size() == 2));
        assertEquals("山居", ((TextView) directory.findViewById(R.id.tv_content_title)).getText().toString());
        row(root, "第二章").performClick();
        Intent read = next();
        assertEquals(ReaderMainActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(2L, read.getLongExtra("ChapterId", 0));
        assertEquals(book.getPath(), read.getStringExtra("EXTRA_FILEPATH"));
    }

    @Test
    public void aNoticeOpensWithItsText() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0d2b9f4e61");
        BookApi api = Accounts.logIn("13800000001", "secret01");
        PreferenceHelper.getInstance().putString(Constant.ACCOUNT_INFO_KEY, new Gson().toJson(api.getAcountInfo(0).blockingFirst()));
        MessageCenterActivityNew.startActivity(caller());
        MessageCenterActivityNew centre = open(MessageCenterActivityNew.class);
        MessageCenterFragment announcements = centre.page(1);
        assertTrue(Wait.until(() -> announcements.mAdapter.getCount() > 0));
        String text = announcements.mAdapter.getItem(0).content;
        android.support.v7.widget.RecyclerView list = announcements.mRecyclerView.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).findViewById(R.id.content).performClick();
        NoticeDetailActivity notice = open(NoticeDetailActivity.class);
        assertEquals("公告详情", ((TextView) notice.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals(text, ((TextView) notice.findViewById(R.id.tv_content_text)).getText().toString());
    }

    @Test
    public void aTopicOpensFromABooksBoard() throws Exception {
        ForumActivity.start(RuntimeEnvironment.getApplication(), 0, 1, 1001L);
        ForumActivity forum = open(ForumActivity.class);
        assertTrue(Wait.until(() -> forum.mPostFragment.mAdapter != null && forum.mPostFragment.mAdapter.getCount() == 1));
        android.support.v7.widget.RecyclerView list = forum.mPostFragment.mRecyclerView.getRecyclerView();
        assertTrue(Wait.until(() -> list.findViewHolderForAdapterPosition(0) != null));
        ForumItemHolder post = (ForumItemHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("青石山下读后", post.mTvTitle.getText().toString());
        post.mTvTopicName.performClick();
        assertEquals("读后感", next().getStringExtra(TopicDetailActivity.TOPIC));
    }
}
