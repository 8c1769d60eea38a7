package com.ixneren.reader.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import app.core.common.util.UserManager;
import app.util.CacheKeyUtil;
import app.util.PreferenceHelper;

import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.ConsumeRecordResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.activity.AuthorPageActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.GetFreeBooksActivity;
import com.ixneren.reader.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdknet.Wait;
import screens.AppReset;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server's answers to the fields and routes the app's screens read, through the
 * app's BookApi as BookApiModule builds it; one test per endpoint family.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInApiJobsTest {
    private static ReaderApiServer server;
    private static int mobiles;
    private BookApi api;

    @BeforeClass
    public static void startServer() throws IOException {
        ReaderApiServer.start(0);
        server = ReaderApiServer.running();
    }

    @Before
    public void client() throws Exception {
        AppReset.leftovers();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0d2b9f4e62");
        BookApi.instance = null;
        BookApiModule module = new BookApiModule();
        api = module.provideBookService(module.provideOkHttpClient());
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static int errorCode(Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (ApiCodeException e) {
            return e.getCode();
        }
        fail("the server accepted the request");
        return 0;
    }

    /** A new account, registered with an SMS code and logged in. */
    private ReaderStore.User register() {
        String mobile = "1370000" + String.format("%04d", 2000 + mobiles++);
        Map<String, Object> sms = new HashMap<>();
        sms.put("mobile", mobile);
        api.getSmsCode("2", sms).blockingFirst();
        UserRegistBean bean = new UserRegistBean();
        bean.mobile = mobile;
        bean.auth_code = server.store.smsCodes.get(mobile);
        bean.password = "pw";
        UserLoginModel reg = api.getUserRegist(bean).blockingFirst();
        UserManager.getInstance().saveLogin(reg, RuntimeEnvironment.getApplication());
        return server.store.users.get((long) reg.data.id);
    }

    private static Set<Long> ids(List<WellChosenData.Book> books) {
        Set<Long> out = new HashSet<>();
        for (WellChosenData.Book b : books) out.add(b.id);
        return out;
    }

    @Test
    public void storeTabsShowTheirChannelsBooksWithCovers() throws IOException {
        Map<String, String> women = map("type", "3", "sex", "wom", "classId", "3");
        List<WellChosenData.Book> female = api.getWellChosen(women).blockingFirst().data.get(1).lists;
        List<WellChosenData.Book> male = api.getWellChosen(map("type", "3", "sex", "man", "classId", "2")).blockingFirst().data.get(1).lists;
        List<WellChosenData.Book> hits = api.getWellChosen(map("type", "4")).blockingFirst().data.get(0).lists;
        // each channel's five-book module has two turns of 换一换, and no book of the other channel
        assertTrue(female.size() >= 10 && male.size() >= 10 && hits.size() >= 10);
        Set<Long> both = ids(female);
        both.retainAll(ids(male));
        assertTrue(both.isEmpty());
        for (WellChosenData.Book b : female) assertTrue(b.getBookCategory().id / 10 == 2);
        // 爆款: only books sold by the chapter
        assertFalse(ids(hits).contains(1002L));

        Response cover = new OkHttpClient().newCall(new Request.Builder().url(female.get(0).coverImg).build()).execute();
        byte[] png = cover.body().bytes();
        assertEquals("image/png", cover.header("Content-Type"));
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
    }

    @Test
    public void detailHasChapterCountAndBookCommentsWithTheirText() {
        register();
        api.createPost(map("bookId", "1004", "typeId", "1", "backgroundType", "0", "content", "[{\"text\":\"信写得动人\",\"textType\":\"simple\"}]")).blockingFirst();
        api.sendParagraphComment(map("bookId", "1004", "chapterId", "100401", "paragraphId", "p2", "content", "这段好")).blockingFirst();

        BookDetailResult.DataBean intro = null, comment = null;
        for (BookDetailResult.DataBean d : api.getBookDetail2("1004", null).blockingFirst().data) {
            if ("bookIntroduction".equals(d.type)) intro = d;
            if ("comment".equals(d.type)) comment = d;
        }
        assertEquals(2, intro.bookIntroduction.chapterCount);
        assertEquals("第二章 旧址", intro.bookIntroduction.getLastUpdateChapter().getName());
        assertEquals("信写得动人", CacheKeyUtil.getCommentText(comment.comment.data.get(0)));

        List<Comment> rows = api.getParagraphCommentList(map("bookId", "1004", "chapterId", "100401", "paragraphId", "p2")).blockingFirst().data.lists;
        assertEquals("这段好", CacheKeyUtil.getCommentText(rows.get(0)));
    }

    @Test
    public void aNewAccountIsANewUserWithTheGift() throws Exception {
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
        register();
        assertEquals(1, api.getAcountInfo(0).blockingFirst().data.newUserFlag);
        // the home screen offers a new account its free books
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Wait.until(() -> {
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(GetFreeBooksActivity.class.getName())) return true;
            }
            return false;
        }));
        assertTrue(api.getCommonConfig().blockingFirst().data.newUserPresent.noLogin.cover.endsWith(".png"));
        assertEquals("0", api.getCommonConfig().blockingFirst().data.newUserPresent.login.cjqNum);

        UserLoginModel old = api.getUserLogin(map("loginName", "13800000002", "password", "secret02")).blockingFirst();
        UserManager.getInstance().saveLogin(old, RuntimeEnvironment.getApplication());
        assertEquals(0, api.getAcountInfo(0).blockingFirst().data.newUserFlag);
    }

    @Test
    public void authorPageAndSimilarBooksFollowTheId() throws Exception {
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
        register();
        AuthorPageActivity.startActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "501", "", 0);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AuthorPageActivity page = Robolectric.buildActivity(AuthorPageActivity.class, start).setup().get();
        // the author's row, then the two books written; a book's row opens the book
        assertTrue(Wait.until(() -> page.recyclerView.getAdapter() != null && page.recyclerView.getAdapter().getItemCount() == 3));
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("万古神炉", ((TextView) page.recyclerView.getChildAt(2)).getText().toString());
        page.recyclerView.getChildAt(2).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1009", detail.getStringExtra(BookDetailActivity.INTENT_ID));

        Map<String, Integer> like = new HashMap<>();
        like.put("bookId", 1003);
        List<RankingList.Book> similar = api.getRankingList(like).blockingFirst().data;
        assertEquals(9, similar.size()); // the other female books
        assertEquals("古言", similar.get(0).categoryName);
        for (RankingList.Book b : similar) assertTrue(b.id != 1003);
    }

    @Test
    public void signAwardsAndFillCardsOfTheMonth() {
        ReaderStore.User u = register();
        WelfareCenterBean.SignInfo sign = api.getOldUserWelfareList().blockingFirst().data.signInfo;
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), sign.date.size());
        assertEquals("0", sign.award.month.get(0).status);
        assertEquals(ReaderApiServer.CODE_BAD_REQUEST, errorCode(api.getSignAwardData("1", "7")));

        String month = new java.text.SimpleDateFormat("yyyy-MM-").format(new java.util.Date());
        for (int day = 1; day <= 7; day++) u.signDays.add(month + String.format("%02d", day + 10));
        assertEquals(0, api.getSignAwardData("1", "7").blockingFirst().data.code);
        assertEquals(20, u.balance);
        assertEquals(ReaderApiServer.CODE_BAD_REQUEST, errorCode(api.getSignAwardData("1", "7")));
        assertEquals("2", api.getOldUserWelfareList().blockingFirst().data.signInfo.award.month.get(0).status);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (today > 1) {
            api.getFillClickData(null, 1, "1", 1, 0).blockingFirst();
            assertTrue(u.signDays.contains(month + "01"));
            assertEquals(0, api.getOldUserWelfareList().blockingFirst().data.signInfo.bqk_count);
        }
    }

    @Test
    public void everyCoinChangeIsRecorded() {
        ReaderStore.User u = register();
        api.getTaskAward(null, "open", "day").blockingFirst();
        assertEquals("打开APP", api.getOrderRecord(null, 1, 0).blockingFirst().data.get(0).comment);

        u.balance = 100;
        api.consumeByKB(map("productTypeId", "0", "productId", "1001", "bookId", "1001", "chapterId", "100101", "count", "3")).blockingFirst();
        ConsumeRecordResult whole = api.getConsumeRecord(map("type", "4", "year", "0", "month", "0", "page", "1")).blockingFirst();
        assertEquals("青石山下", whole.data.get(0).bookName);

        // VIP with coins: too few refused with the VIP balance code, then bought
        assertEquals(ReaderApiServer.CODE_VIP_NO_BALANCE, errorCode(api.consumeByKB(map("productTypeId", "2", "productId", "1"))));
        u.balance = 1500;
        api.consumeByKB(map("productTypeId", "2", "productId", "1")).blockingFirst();
        assertEquals(0, u.balance);
        assertEquals(1, api.getAcountInfo(0).blockingFirst().data.accountInfo.memberType);
        ConsumeRecordResult vip = api.getConsumeRecord(map("type", "3", "year", "0", "month", "0", "page", "1")).blockingFirst();
        assertEquals(1, vip.data.get(0).monthType);
        assertEquals(1, vip.data.get(0).monthCount);
    }
}
