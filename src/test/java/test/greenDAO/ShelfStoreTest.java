package test.greenDAO;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.SearchHistory;
import test.greenDAO.dao.BookShelfDao;
import test.greenDAO.dao.DaoMaster;
import test.greenDAO.dao.DaoSession;
import test.greenDAO.dao.SearchHistoryDao;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The bookshelf and the search history kept in greenDAO, opened the way ReaderApplication opens
 * them (DevOpenHelper "test"), with the queries the screens make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShelfStoreTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }
    private DaoSession session;

    @Before
    public void open() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "test", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        session = new DaoMaster(db).newSession();
    }

    private BookShelf onShelf(long bookId, String name) {
        BookShelf b = new BookShelf();
        b.setBookid(bookId);
        b.setBookname(name);
        b.setData_type(2);
        b.setPriority(2);
        b.setIsLocalBook(false);
        b.setAddShelfTime(System.currentTimeMillis());
        session.getBookShelfDao().insert(b);
        return b;
    }

    private BookShelf find(long bookId) {
        session.clear();
        return session.getBookShelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookId)).unique();
    }

    @Test
    public void shelfAddPinProgressRemove() {
        onShelf(1001, "青石山下");
        onShelf(1002, "城南旧事录");

        // pin: the pinned book comes first in set_top_time order
        BookShelf pinned = find(1002);
        pinned.setSet_top_time(5000L);
        session.getBookShelfDao().update(pinned);
        session.clear();
        List<BookShelf> ordered = session.getBookShelfDao().queryBuilder()
                .orderDesc(BookShelfDao.Properties.Set_top_time).list();
        assertEquals(1002L, (long) ordered.get(0).getBookid());

        // reading progress on an on-shelf row (priority 2 or 5), as the reader saves it
        List<BookShelf> rows = session.getBookShelfDao().queryBuilder()
                .where(BookShelfDao.Properties.Bookid.eq(1001L))
                .whereOr(BookShelfDao.Properties.Priority.eq(2), BookShelfDao.Properties.Priority.eq(5)).list();
        BookShelf reading = rows.get(0);
        reading.setChapterid(100102L);
        reading.setProgress(37);
        reading.setLastReadChapteridName("第二章 夜雨");
        session.getBookShelfDao().update(reading);
        BookShelf back = find(1001);
        assertEquals(100102L, (long) back.getChapterid());
        assertEquals(37, (int) back.getProgress());
        assertEquals("第二章 夜雨", back.getLastReadChapteridName());
        assertEquals(false, back.getIsLocalBook());
        assertNull(back.set_top_time);

        // remove
        session.getBookShelfDao().delete(back);
        assertNull(find(1001));
        assertEquals(1, session.getBookShelfDao().count());
    }

    @Test
    public void searchHistoryKeepsOneRowPerKeyNewestFirst() {
        SearchHistoryDao dao = session.getSearchHistoryDao();
        String[] searches = {"长安月", "青石山下", "长安月"};
        for (String key : searches) {
            // SearchActivity.startSearch: an earlier row of the same key is dropped, then a new one added
            List<SearchHistory> same = dao.queryBuilder().where(SearchHistoryDao.Properties.Key.eq(key)).list();
            if (!same.isEmpty()) dao.delete(same.get(0));
            dao.insert(new SearchHistory(null, key, "", true));
        }
        // SearchActivity.getHistoryData: the newest ten, newest first
        List<SearchHistory> shown = dao.queryBuilder().orderDesc(SearchHistoryDao.Properties.Id).limit(10).list();
        assertEquals(2, shown.size());
        assertEquals("长安月", shown.get(0).key);
        assertEquals("青石山下", shown.get(1).key);
        assertTrue(shown.get(0).is_history);

        dao.deleteAll();
        assertEquals(0, dao.count());
    }
}
