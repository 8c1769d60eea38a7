package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.ImportLocalBook;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import sdknet.Wait;
import stubserver.ReaderApiServer;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screens.LayoutTapJobsTest.startedIntent;

/** A shelf book tapped opens the reader (a long press its menu); 小满's detail page reads 开始阅读. */
@RunWith(RobolectricTestRunner.class)
public class ShelfAndDetailTapTest {

    @BeforeClass
    public static void server() throws Exception {
        ReaderApiServer.start(0);
        BookApi.instance = null;
    }

    @Before
    public void login() throws Exception {
        AppReset.leftovers();
        Accounts.logIn("13800000001", "secret01");
    }

    private ActivityController<MainActivity> home;

    @After
    public void nextApplication() throws Exception {
        if (home != null) home.pause().stop().destroy();
        AppReset.glideTagId();
    }

    /** The shelf's row of the book titled title. */
    private static View shelfRow(MainActivity home, String title) throws Exception {
        View row = BookJobsTest.shelfRow(home, title);
        assertNotNull(title + " is not on the shelf", row);
        return row;
    }

    @Test
    public void aShelfBookTappedOpensTheReaderAndALongPressOffersItsMenu() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "溪山.txt");
        Files.write(txt.toPath(), "第一章 溪山\n溪水绕山。\n".getBytes(StandardCharsets.UTF_8));
        // imported as the shelf menu's 导入本地书 does: the file picker answers with the file
        ImportLocalBook importer = Robolectric.buildActivity(ImportLocalBook.class).setup().get();
        Intent pick = shadowOf(importer).getNextStartedActivityForResult().intent;
        shadowOf(importer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(txt)));
        home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.rb_bookshelf).performClick();

        shelfRow(home.get(), "城南旧事录").performClick();
        assertEquals(1002L, startedIntent(ReaderMainActivity.class).getLongExtra("bookId", -1));
        BookShelf local = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                .where(BookShelfDao.Properties.IsLocalBook.eq(true)).unique();
        shelfRow(home.get(), local.getBookname()).performClick();
        assertEquals(local.getFilePath(), startedIntent(ReaderMainActivity.class).getStringExtra("EXTRA_FILEPATH"));

        assertTrue(shelfRow(home.get(), "城南旧事录").performLongClick());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBookWithoutWholeBookSaleShowsStartReadingAndItOpensTheReader() throws Exception {
        BookDetailActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), "1005", "小满", 0);
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, startedIntent(BookDetailActivity.class)).setup().get();
        assertTrue(Wait.until(() -> page.mBookDetail != null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开始阅读", page.tv_read.getText().toString());
        page.ll_read.performClick();
        assertEquals(1005L, startedIntent(ReaderMainActivity.class).getLongExtra("bookId", -1));
    }
}
