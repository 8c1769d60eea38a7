package com.ixneren.reader.api;

import android.app.Application;

import com.ixneren.reader.gson.ApiCodeException;
import com.ixneren.reader.gson.CustomGsonConverterFactory;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.ChapterCommentData;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.UpdateInfoResult;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.utils.Protect;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import stubserver.ReaderApiServer;
import stubserver.ReaderStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The app's API (BookApiService with the app's converter and signer) against the local
 * replacement server, one short test per endpoint family.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderApiTest {
    private static ReaderApiServer server;
    private static String token;
    private static boolean signRequests = true;
    private BookApiService api;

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
        token = null;
        signRequests = true;
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            // what HeaderInterceptor does for the signature and the session cookie
            Request request = chain.request();
            Request.Builder b = request.newBuilder();
            if (token != null) b.addHeader("Cookie", "accessToken=" + token);
            if (!signRequests) return chain.proceed(b.build());
            Map<String, String> params = new TreeMap<>();
            HttpUrl url = request.url().newBuilder().addQueryParameter("timestamp", "" + System.currentTimeMillis()).build();
            for (String n : url.queryParameterNames()) params.put(n, url.queryParameter(n));
            if (request.body() instanceof FormBody) {
                FormBody form = (FormBody) request.body();
                FormBody.Builder signed = new FormBody.Builder();
                for (int i = 0; i < form.size(); i++) {
                    params.put(form.name(i), form.value(i));
                    signed.add(form.name(i), form.value(i));
                }
                signed.add("sn", Protect.encodeMap(null, params));
                return chain.proceed(b.url(url).method(request.method(), signed.build()).build());
            }
            if ("GET".equals(request.method())) {
                url = url.newBuilder().addQueryParameter("sn", Protect.encodeMap(null, params)).build();
            }
            return chain.proceed(b.url(url).build());
        }).build();
        api = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .client(http).build().create(BookApiService.class);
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

    private void login() {
        UserLoginModel model = api.getUserLogin(map("loginName", "13800000001", "password", "secret01")).blockingFirst();
        token = model.accessToken;
        assertEquals(9001, model.data.id);
    }

    @Test
    public void bookstoreSearchDetailAndChapterText() {
        WellChosenData home = api.getWellChosen(map()).blockingFirst();
        assertEquals(6, home.data.get(0).lists.size());
        assertEquals(107, home.data.get(0).type);

        SearchResult found = api.getSearchResult(map("keyword", "长安")).blockingFirst();
        assertEquals(1, found.data.lists.size());
        assertEquals(1003, found.data.lists.get(0).id);

        BookDetailResult detail = api.getBookDetail2("1001", null, map()).blockingFirst();
        assertEquals("青石山下", detail.data.get(0).bookTop.bookName);

        BookDirectoryList dir = api.getDirectory(1001, map()).blockingFirst();
        assertEquals(3, dir.data.volumes.get(0).chapters.size());
        assertEquals(100102, dir.data.volumes.get(0).chapters.get(0).nextChapterId);

        ChapterInfo chapter = api.getChapterInfo(1001, 100102, map()).blockingFirst();
        assertEquals("铜镜在灯下泛出青光。", chapter.data.content.get(1).text);
        // a paid chapter is not served to a reader who has not bought it
        assertEquals(ReaderApiServer.CODE_CHAPTER_LOCKED, errorCode(api.getChapterInfo(1001, 100103, map())));
    }

    @Test
    public void unsignedRequestIsRefused() {
        signRequests = false;
        assertEquals(ReaderApiServer.CODE_SIGN, errorCode(api.getWellChosen(map())));
    }

    @Test
    public void registerAndShelfAddPinRemove() {
        Map<String, Object> sms = new HashMap<>();
        sms.put("mobile", "13900000002");
        api.getSmsCode("2", sms).blockingFirst();
        String code = server.store.smsCodes.get("13900000002");
        UserLoginModel reg = api.getUserRegist(map("mobile", "13900000002", "authCode", code, "password", "pw")).blockingFirst();
        assertEquals(1, reg.data.newFlag);
        token = reg.accessToken;

        api.addBookshelf(map("bookId", "1001", "categoryId", "1")).blockingFirst();
        api.addBookshelf(map("bookId", "1003", "categoryId", "1")).blockingFirst();
        api.doBookshelfCreateZhiding(map("bookId", "1001")).blockingFirst();
        UserBookshelf shelf = api.getUserBookshelf(map()).blockingFirst();
        assertEquals(2, shelf.data.lists.size());
        assertEquals(1001, shelf.data.lists.get(0).bookId);
        assertEquals(2, shelf.data.lists.get(0).data_type);

        api.deleteBookshelf(map("bookIds", "1001")).blockingFirst();
        shelf = api.getUserBookshelf(map()).blockingFirst();
        assertEquals(1, shelf.data.lists.size());

        token = null;
        assertEquals(ReaderApiServer.CODE_LOGIN, errorCode(api.addBookshelf(map("bookId", "1002"))));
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
        assertEquals(ReaderApiServer.CODE_UNPAID, errorCode(api.order(map("productTypeId", "1"))));
        assertEquals(ReaderApiServer.CODE_SNS_REFUSED, errorCode(api.snsLogin(map("type", "1"))));
    }

    @Test
    public void commentsSignInMessagesUpdateAndPush() {
        login();
        api.sendParagraphComment(map("bookId", "1002", "chapterId", "100201", "paragraphId", "p1", "content", "好看")).blockingFirst();
        ChapterCommentData comments = api.getChapterCommentList(map("bookId", "1002", "chapterId", "100201")).blockingFirst();
        assertEquals("好看", comments.data.get(comments.data.size() - 1).summary);

        assertEquals("欢迎", api.getMyMessageList(1, null).blockingFirst().data.get(0).title);
        assertEquals(0, api.getUnreadMsg(null).blockingFirst().getUnreadMsgCount());

        UpdateInfoResult update = api.getUpdateInfo("1").blockingFirst();
        assertEquals(2, update.code);
        assertTrue(update.target_url.endsWith(".apk"));

        BaseBean bound = api.postBindPush(map("registrationId", "reg-1")).blockingFirst();
        assertFalse(bound.isCodeInvalid());
        api.postPushOpened(map("pushTaskId", "77")).blockingFirst();
        assertTrue(server.store.pushEvents.contains("opened:77"));
    }
}
