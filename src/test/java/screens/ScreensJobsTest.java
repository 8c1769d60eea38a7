package screens;

import android.content.Context;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookBuyStatusData;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.PlanningRankData;
import com.ixneren.reader.model.SearchResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.module.BookApiModule;
import com.ixneren.reader.ui.contract.BookDetailContract;
import com.ixneren.reader.ui.contract.LoginContract;
import com.ixneren.reader.ui.contract.SearchResultContract;
import com.ixneren.reader.ui.presenter.BookDetailPresenter;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.ui.presenter.SearchResultPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.PreferenceHelper;
import sdknet.Wait;
import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Login, search and a book's detail, each through its presenter and the real BookApi (with the
 * app's request signing) against the API stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    private static BookApi api() {
        BookApiModule module = new BookApiModule();
        return new BookApi(module.provideOkHttpClient());
    }

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @After
    public void nextApplication() throws Exception {
        AppReset.glideTagId();
    }

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null; // built again against this server's address
    }

    static class LoginView implements LoginContract.View {
        UserLoginModel success;
        ApiException failure;

        @Override public void loginSuccess(UserLoginModel model) { success = model; }
        @Override public void loginFail(ApiException e) { failure = e; }
        @Override public void showSmsCode(BaseBean data) { }
        @Override public void showError(Exception e) { }
        @Override public void complete() { }
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndAcceptsTheRightOne() throws Exception {
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
        LoginPresenter presenter = new LoginPresenter(api());
        LoginView view = new LoginView();
        presenter.attachView(view);

        presenter.login("13800000001", "wrong");
        assertTrue(Wait.until(() -> view.failure != null));
        assertNull(view.success);

        presenter.login("13800000001", "secret01");
        assertTrue(Wait.until(() -> view.success != null));
        assertEquals(0, view.success.status.code);
        assertEquals(-1, PreferenceHelper.getInstance().getInt("LOGIN_TYPE", 0));
        assertFalse("the password is not kept", PreferenceHelper.getInstance().getString("user_private", "").contains("secret01"));
    }

    @Test
    public void searchFindsABookByItsTitle() throws Exception {
        SearchResultPresenter presenter = new SearchResultPresenter(api());
        SearchResult[] found = new SearchResult[1];
        presenter.attachView(new SearchResultContract.View() {
            @Override public void showSearchResultList(SearchResult result) { found[0] = result; }
            @Override public void showError(Exception e) { throw new AssertionError(e); }
            @Override public void complete() { }
        });
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "青石");
        params.put("page", "1");
        presenter.getSearchResultList(params, 0);
        assertTrue(Wait.until(() -> found[0] != null));
        assertEquals("青石山下", found[0].data.lists.get(0).bookName);
    }

    @Test
    public void aBookDetailOpensWithItsId() throws Exception {
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
        BookDetailPresenter presenter = new BookDetailPresenter(api());
        BookDetailResult[] shown = new BookDetailResult[1];
        presenter.attachView(new BookDetailContract.View() {
            @Override public void showBookDetail(BookDetailResult result) { shown[0] = result; }
            @Override public void showBookBuyStatus(BookBuyStatusData data) { }
            @Override public void showPlanningRank(PlanningRankData data) { }
            @Override public void showDreamGifts(List<BookDetailResult.GiftListsBean> data) { }
            @Override public void onFinishAddBookshelf() { }
            @Override public void onFinishdeleteBookshelf() { }
            @Override public void createHolderByViewType(int viewType) { }
            @Override public void subscribeForSingleBookData(BaseBean baseBean) { }
            @Override public void showBookDirectory(BookDirectoryList bookDirectory) { }
            @Override public void showError(Exception e) { throw new AssertionError(e); }
            @Override public void complete() { }
        });
        presenter.getBookDetail("1001", 0);
        assertTrue(Wait.until(() -> shown[0] != null));
        assertEquals("青石山下", shown[0].data.get(0).bookTop.bookName);
    }
}
