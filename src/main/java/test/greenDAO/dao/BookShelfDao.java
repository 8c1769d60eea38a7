package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.BookShelf;

/**
 * Maps BookShelf to table book_shelf, with the columns that app/dao/generator/DaoSchemaGenerator
 * describes.
 */
public class BookShelfDao extends AbstractDao<BookShelf, Long> {

    public static final String TABLENAME = "book_shelf";

    /**
     * Properties of entity BookShelf.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bookid = new Property(1, Long.class, "bookid", false, "BOOKID");
        public final static Property Bookname = new Property(2, String.class, "bookname", false, "BOOKNAME");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property LastReaderTime = new Property(5, Long.class, "lastReaderTime", false, "LAST_READER_TIME");
        public final static Property Chapterid = new Property(6, Long.class, "chapterid", false, "CHAPTERID");
        public final static Property LastReadChapteridName = new Property(7, String.class, "lastReadChapteridName", false, "LAST_READ_CHAPTERID_NAME");
        public final static Property Progress = new Property(8, Integer.class, "progress", false, "PROGRESS");
        public final static Property AddShelfTime = new Property(9, Long.class, "addShelfTime", false, "ADD_SHELF_TIME");
        public final static Property LastUpdateChatperId = new Property(10, Long.class, "lastUpdateChatperId", false, "LAST_UPDATE_CHATPER_ID");
        public final static Property LastUpdateChatperName = new Property(11, String.class, "lastUpdateChatperName", false, "LAST_UPDATE_CHATPER_NAME");
        public final static Property IsLocalBook = new Property(12, Boolean.class, "isLocalBook", false, "IS_LOCAL_BOOK");
        public final static Property FilePath = new Property(13, String.class, "filePath", false, "FILE_PATH");
        public final static Property Update = new Property(14, Boolean.class, "update", false, "UPDATE");
        public final static Property Intro = new Property(15, String.class, "intro", false, "INTRO");
        public final static Property Uid = new Property(16, String.class, "uid", false, "UID");
        public final static Property Category1 = new Property(17, String.class, "category1", false, "CATEGORY1");
        public final static Property Category1_name = new Property(18, String.class, "category1_name", false, "CATEGORY1_NAME");
        public final static Property Category2 = new Property(19, String.class, "category2", false, "CATEGORY2");
        public final static Property Category2_name = new Property(20, String.class, "category2_name", false, "CATEGORY2_NAME");
        public final static Property Comefrom = new Property(21, String.class, "comefrom", false, "COMEFROM");
        public final static Property Data_type = new Property(22, Integer.class, "data_type", false, "DATA_TYPE");
        public final static Property Ad_url = new Property(23, String.class, "ad_url", false, "AD_URL");
        public final static Property Ad_type = new Property(24, Integer.class, "ad_type", false, "AD_TYPE");
        public final static Property Set_top_time = new Property(25, Long.class, "set_top_time", false, "SET_TOP_TIME");
        public final static Property Priority = new Property(26, Integer.class, "priority", false, "PRIORITY");
        public final static Property Last_update_chapter_time = new Property(27, Long.class, "last_update_chapter_time", false, "LAST_UPDATE_CHAPTER_TIME");
        public final static Property Book_status = new Property(28, String.class, "book_status", false, "BOOK_STATUS");
        public final static Property UpdateTime = new Property(29, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra0 = new Property(30, String.class, "extra0", false, "EXTRA0");
        public final static Property Extra1 = new Property(31, String.class, "extra1", false, "EXTRA1");
        public final static Property Extra2 = new Property(32, String.class, "extra2", false, "EXTRA2");
        public final static Property Extra3 = new Property(33, String.class, "extra3", false, "EXTRA3");
    }

    public BookShelfDao(DaoConfig config) {
        super(config);
    }

    public BookShelfDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"book_shelf\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOKID\" INTEGER ," + // 1: bookid
                "\"BOOKNAME\" TEXT ," + // 2: bookname
                "\"AUTHOR\" TEXT ," + // 3: author
                "\"COVER\" TEXT ," + // 4: cover
                "\"LAST_READER_TIME\" INTEGER ," + // 5: lastReaderTime
                "\"CHAPTERID\" INTEGER ," + // 6: chapterid
                "\"LAST_READ_CHAPTERID_NAME\" TEXT ," + // 7: lastReadChapteridName
                "\"PROGRESS\" INTEGER ," + // 8: progress
                "\"ADD_SHELF_TIME\" INTEGER ," + // 9: addShelfTime
                "\"LAST_UPDATE_CHATPER_ID\" INTEGER ," + // 10: lastUpdateChatperId
                "\"LAST_UPDATE_CHATPER_NAME\" TEXT ," + // 11: lastUpdateChatperName
                "\"IS_LOCAL_BOOK\" INTEGER ," + // 12: isLocalBook
                "\"FILE_PATH\" TEXT ," + // 13: filePath
                "\"UPDATE\" INTEGER ," + // 14: update
                "\"INTRO\" TEXT ," + // 15: intro
                "\"UID\" TEXT ," + // 16: uid
                "\"CATEGORY1\" TEXT ," + // 17: category1
                "\"CATEGORY1_NAME\" TEXT ," + // 18: category1_name
                "\"CATEGORY2\" TEXT ," + // 19: category2
                "\"CATEGORY2_NAME\" TEXT ," + // 20: category2_name
                "\"COMEFROM\" TEXT ," + // 21: comefrom
                "\"DATA_TYPE\" INTEGER ," + // 22: data_type
                "\"AD_URL\" TEXT ," + // 23: ad_url
                "\"AD_TYPE\" INTEGER ," + // 24: ad_type
                "\"SET_TOP_TIME\" INTEGER ," + // 25: set_top_time
                "\"PRIORITY\" INTEGER ," + // 26: priority
                "\"LAST_UPDATE_CHAPTER_TIME\" INTEGER ," + // 27: last_update_chapter_time
                "\"BOOK_STATUS\" TEXT ," + // 28: book_status
                "\"UPDATE_TIME\" INTEGER ," + // 29: updateTime
                "\"EXTRA0\" TEXT ," + // 30: extra0
                "\"EXTRA1\" TEXT ," + // 31: extra1
                "\"EXTRA2\" TEXT ," + // 32: extra2
                "\"EXTRA3\" TEXT);"); // 33: extra3
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"book_shelf\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, BookShelf entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindLong(2, bookid);
        }

        String bookname = entity.bookname;
        if (bookname != null) {
            stmt.bindString(3, bookname);
        }

        String author = entity.author;
        if (author != null) {
            stmt.bindString(4, author);
        }

        String cover = entity.cover;
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        Long lastReaderTime = entity.lastReaderTime;
        if (lastReaderTime != null) {
            stmt.bindLong(6, lastReaderTime);
        }

        Long chapterid = entity.chapterid;
        if (chapterid != null) {
            stmt.bindLong(7, chapterid);
        }

        String lastReadChapteridName = entity.lastReadChapteridName;
        if (lastReadChapteridName != null) {
            stmt.bindString(8, lastReadChapteridName);
        }

        Integer progress = entity.progress;
        if (progress != null) {
            stmt.bindLong(9, progress);
        }

        Long addShelfTime = entity.addShelfTime;
        if (addShelfTime != null) {
            stmt.bindLong(10, addShelfTime);
        }

        Long lastUpdateChatperId = entity.lastUpdateChatperId;
        if (lastUpdateChatperId != null) {
            stmt.bindLong(11, lastUpdateChatperId);
        }

        String lastUpdateChatperName = entity.lastUpdateChatperName;
        if (lastUpdateChatperName != null) {
            stmt.bindString(12, lastUpdateChatperName);
        }

        Boolean isLocalBook = entity.isLocalBook;
        if (isLocalBook != null) {
            stmt.bindLong(13, isLocalBook ? 1L: 0L);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(14, filePath);
        }

        Boolean update = entity.update;
        if (update != null) {
            stmt.bindLong(15, update ? 1L: 0L);
        }

        String intro = entity.intro;
        if (intro != null) {
            stmt.bindString(16, intro);
        }

        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(17, uid);
        }

        String category1 = entity.category1;
        if (category1 != null) {
            stmt.bindString(18, category1);
        }

        String category1_name = entity.category1_name;
        if (category1_name != null) {
            stmt.bindString(19, category1_name);
        }

        String category2 = entity.category2;
        if (category2 != null) {
            stmt.bindString(20, category2);
        }

        String category2_name = entity.category2_name;
        if (category2_name != null) {
            stmt.bindString(21, category2_name);
        }

        String comefrom = entity.comefrom;
        if (comefrom != null) {
            stmt.bindString(22, comefrom);
        }

        Integer data_type = entity.data_type;
        if (data_type != null) {
            stmt.bindLong(23, data_type);
        }

        String ad_url = entity.ad_url;
        if (ad_url != null) {
            stmt.bindString(24, ad_url);
        }

        Integer ad_type = entity.ad_type;
        if (ad_type != null) {
            stmt.bindLong(25, ad_type);
        }

        Long set_top_time = entity.set_top_time;
        if (set_top_time != null) {
            stmt.bindLong(26, set_top_time);
        }

        Integer priority = entity.priority;
        if (priority != null) {
            stmt.bindLong(27, priority);
        }

        Long last_update_chapter_time = entity.last_update_chapter_time;
        if (last_update_chapter_time != null) {
            stmt.bindLong(28, last_update_chapter_time);
        }

        String book_status = entity.book_status;
        if (book_status != null) {
            stmt.bindString(29, book_status);
        }

        Long updateTime = entity.updateTime;
        if (updateTime != null) {
            stmt.bindLong(30, updateTime);
        }

        String extra0 = entity.extra0;
        if (extra0 != null) {
            stmt.bindString(31, extra0);
        }

        String extra1 = entity.extra1;
        if (extra1 != null) {
            stmt.bindString(32, extra1);
        }

        String extra2 = entity.extra2;
        if (extra2 != null) {
            stmt.bindString(33, extra2);
        }

        String extra3 = entity.extra3;
        if (extra3 != null) {
            stmt.bindString(34, extra3);
        }
    }

    @Override
    public Long getKey(BookShelf entity) {
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookShelf readEntity(Cursor cursor, int offset) {
        BookShelf entity = new BookShelf();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookShelf entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.bookid = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.bookname = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.author = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.cover = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.lastReaderTime = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.chapterid = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.lastReadChapteridName = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.progress = cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8);
        entity.addShelfTime = cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
        entity.lastUpdateChatperId = cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
        entity.lastUpdateChatperName = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.isLocalBook = cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0;
        entity.filePath = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.update = cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0;
        entity.intro = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.uid = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.category1 = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
        entity.category1_name = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.category2 = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity.category2_name = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        entity.comefrom = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.data_type = cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22);
        entity.ad_url = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        entity.ad_type = cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24);
        entity.set_top_time = cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25);
        entity.priority = cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26);
        entity.last_update_chapter_time = cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27);
        entity.book_status = cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28);
        entity.updateTime = cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29);
        entity.extra0 = cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30);
        entity.extra1 = cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31);
        entity.extra2 = cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32);
        entity.extra3 = cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33);
    }

    @Override
    public Long updateKeyAfterInsert(BookShelf entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
