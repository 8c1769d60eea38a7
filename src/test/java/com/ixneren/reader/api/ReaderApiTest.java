package com.ixneren.reader.api;

import android.provider.Settings;

import app.core.common.util.UserManager;

import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.SnsLoginModel;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.module.BookApiModule;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import sdknet.LocalServer;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The app's BookApi, built as BookApiModule builds it (HeaderInterceptor signing with Protect and
 * sending the stored login), against the local replacement server; one test per endpoint family.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderApiTest {
    private static ReaderApiServer server;
    private BookApi api;

    @BeforeClass
    public static void startServer() throws IOException {
        ReaderApiServer.start(0);
        server = ReaderApiServer.running();
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    @Before
    public void client() {
        // a device has an Android id; Robolectric's settings start without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0d2b9f4e61");
        BookApi.instance = null; // the shared instance reads the server's address when it is first built
        BookApiModule module = new BookApiModule();
        api = module.provideBookService(module.provideOkHttpClient());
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

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static void keep(UserLoginModel model) {
        UserManager.getInstance().saveLogin(model, RuntimeEnvironment.getApplication());
    }

    private void login() {
        UserLoginModel model = api.getUserLogin(map("loginName", "13800000001", "password", "secret01")).blockingFirst();
        assertEquals(9001, model.data.id);
        keep(model);
    }

    @Test
    public void bookstoreSearchDetailAndChapterText() {
        WellChosenData home = api.getWellChosen(map()).blockingFirst();
        assertEquals(20, home.data.get(0).lists.size());

        SearchResult found = api.getSearchResult(map("keyword", "长安")).blockingFirst();
        assertEquals(1, found.data.lists.size());
        assertEquals(1003, found.data.lists.get(0).id);

        BookDetailResult detail = api.getBookDetail2("1001", null).blockingFirst();
        assertEquals("青石山下", detail.data.get(0).bookTop.bookName);

        BookDirectoryList dir = api.getDirectory(1001, map()).blockingFirst();
        assertEquals(100102, dir.data.volumes.get(0).chapters.get(0).nextChapterId);

        ChapterInfo chapter = api.getChapterInfo(1001, 100102, map()).blockingFirst();
        assertEquals("铜镜在灯下泛出青光。", chapter.data.content.get(1).text);
        // a paid chapter is not served to a reader who has not bought it
        assertEquals(ReaderApiServer.CODE_CHAPTER_LOCKED, errorCode(api.getChapterInfo(1001, 100103, map())));
    }

    @Test
    public void aPhoneWhoseModelNameIsNotAsciiStillLoadsTheBookstore() {
        // the model and brand go into the ClientModel and ClientBrand headers
        ShadowBuild.setModel("荣耀 V30");
        ShadowBuild.setBrand("华为");
        WellChosenData home = api.getWellChosen(map()).blockingFirst();
        assertEquals(20, home.data.get(0).lists.size());
    }

    @Test
    public void aJsonBodyKeepsItsMethod() throws IOException {
        try (LocalServer local = new LocalServer((exchange, body) -> LocalServer.send(exchange, 200, "{}".getBytes()))) {
            RequestBody json = RequestBody.create(MediaType.parse("application/json"), "{\"bookId\":1001}");
            new BookApiModule().provideOkHttpClient().newCall(new Request.Builder().url(local.url("/shelf")).put(json).build()).execute().close();
            assertEquals("PUT", local.seen.get(0).method);
            assertTrue(new String(local.seen.get(0).body).contains("\"bookId\":1001"));
        }
    }

    @Test
    public void registerAndShelfAddPinRemove() {
        // logged out, the shelf calls fail before any request
        assertEquals(555555, errorCode(api.addBookshelf(map("bookId", "1002"))));

        Map<String, Object> sms = new HashMap<>();
        sms.put("mobile", "13900000002");
        api.getSmsCode("2", sms).blockingFirst();
        UserRegistBean bean = new UserRegistBean();
        bean.mobile = "13900000002";
        bean.auth_code = server.store.smsCodes.get("13900000002");
        bean.password = "pw";
        UserLoginModel reg = api.getUserRegist(bean).blockingFirst();
        assertEquals(1, reg.data.newFlag);
        keep(reg);

        api.addBookshelf(map("bookId", "1001", "categoryId", "1")).blockingFirst();
        api.addBookshelf(map("bookId", "1003", "categoryId", "1")).blockingFirst();
        api.doBookshelfCreateZhiding("1001").blockingFirst();
        UserBookshelf shelf = api.getUserBookshelf(map()).blockingFirst();
        assertEquals(2, shelf.data.lists.size());
        assertEquals(1001, shelf.data.lists.get(0).bookId);
        assertEquals(2, shelf.data.lists.get(0).data_type);

        api.deleteBookshelf("1001").blockingFirst();
        assertEquals(1, api.getUserBookshelf(map()).blockingFirst().data.lists.size());
    }

    @Test
    public void coinsBuyAChapterButPayAndThirdPartySignInRefuse() {
        login();
        ReaderStore.User user = server.store.users.get(9001L);
        int before = user.balance;
        OrderInfoResult bought = api.consumeByKB(map("bookId", "1003", "chapterId", "100302")).blockingFirst();
        assertNotNull(bought.data);
        assertEquals(before - 12, user.balance);
        assertEquals("她在人群里认出了一个旧人。", api.getChapterInfo(1003, 100302, map()).blockingFirst().data.content.get(0).text);

        user.balance = 5;
        assertEquals(ReaderApiServer.CODE_NO_BALANCE, errorCode(api.consumeByKB(map("bookId", "1001", "chapterId", "100103"))));
        // a recharge order is made, not paid: paying is the pay SDK's, which answers unpaid
        assertEquals(5, api.order(map("productTypeId", "5", "productId", "10")).blockingFirst().data.productTypeId);
        assertEquals(5, user.balance);
        SnsLoginModel sns = new SnsLoginModel();
        sns.sns_type = 1;
        sns.open_token = "t";
        assertEquals(ReaderApiServer.CODE_SNS_REFUSED, errorCode(api.postSnsLogin(sns)));
    }

    @Test
    public void commentsMessagesUpdateAndPush() {
        login();
        api.createPost(map("typeId", "1", "bookId", "1002", "content", "好看", "childResourceId", "100201", "backgroundType", "0")).blockingFirst();
        ChapterCommentData comments = api.getChapterCommentList(map("bookId", "1002", "chapterId", "100201")).blockingFirst();
        assertEquals("好看", comments.data.get(comments.data.size() - 1).summary);

        assertEquals("欢迎", api.getMyMessageList(1, null).blockingFirst().data.get(0).title);
        assertEquals(0, api.getUnreadMsg(null).blockingFirst().getUnreadMsgCount());

        UpdateInfoResult update = api.getUpdateInfo("1").blockingFirst();
        assertTrue(update.target_url.endsWith(".apk"));

        api.postPushOpened(map("msgid", "77")).blockingFirst();
        assertTrue(server.store.pushEvents.contains("opened:77"));
    }
}
