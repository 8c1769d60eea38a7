package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.OpenHistory;

/**
 * Maps OpenHistory to table open_history, with the columns that app/dao/generator/DaoSchemaGenerator
 * describes.
 */
public class OpenHistoryDao extends AbstractDao<OpenHistory, Long> {

    public static final String TABLENAME = "open_history";

    /**
     * Properties of entity OpenHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property OpenTime = new Property(2, Long.class, "openTime", false, "OPEN_TIME");
        public final static Property Bid = new Property(3, Long.class, "bid", false, "BID");
        public final static Property Chapterid = new Property(4, Long.class, "chapterid", false, "CHAPTERID");
        public final static Property Progress = new Property(5, Integer.class, "progress", false, "PROGRESS");
    }

    public OpenHistoryDao(DaoConfig config) {
        super(config);
    }

    public OpenHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"open_history\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_NAME\" TEXT NOT NULL ," + // 1: bookName
                "\"OPEN_TIME\" INTEGER ," + // 2: openTime
                "\"BID\" INTEGER ," + // 3: bid
                "\"CHAPTERID\" INTEGER ," + // 4: chapterid
                "\"PROGRESS\" INTEGER);"); // 5: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"open_history\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, OpenHistory entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.bookName);

        Long openTime = entity.openTime;
        if (openTime != null) {
            stmt.bindLong(3, openTime);
        }

        Long bid = entity.bid;
        if (bid != null) {
            stmt.bindLong(4, bid);
        }

        Long chapterid = entity.chapterid;
        if (chapterid != null) {
            stmt.bindLong(5, chapterid);
        }

        Integer progress = entity.progress;
        if (progress != null) {
            stmt.bindLong(6, progress);
        }
    }

    @Override
    public Long getKey(OpenHistory entity) {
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
    public OpenHistory readEntity(Cursor cursor, int offset) {
        OpenHistory entity = new OpenHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OpenHistory entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.bookName = cursor.getString(offset + 1);
        entity.openTime = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.bid = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.chapterid = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        entity.progress = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
    }

    @Override
    public Long updateKeyAfterInsert(OpenHistory entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
