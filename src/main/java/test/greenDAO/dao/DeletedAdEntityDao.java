package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.DeletedAdEntity;

/**
 * Maps DeletedAdEntity to table deleted_ad_entity, with the columns that app/dao/generator/DaoSchemaGenerator
 * describes.
 */
public class DeletedAdEntityDao extends AbstractDao<DeletedAdEntity, Long> {

    public static final String TABLENAME = "deleted_ad_entity";

    /**
     * Properties of entity DeletedAdEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Sub_title = new Property(2, String.class, "sub_title", false, "SUB_TITLE");
        public final static Property Ad_url = new Property(3, String.class, "ad_url", false, "AD_URL");
        public final static Property Ad_type = new Property(4, Integer.class, "ad_type", false, "AD_TYPE");
        public final static Property Data_type = new Property(5, Integer.class, "data_type", false, "DATA_TYPE");
        public final static Property Bookid = new Property(6, Long.class, "bookid", false, "BOOKID");
        public final static Property Bookname = new Property(7, String.class, "bookname", false, "BOOKNAME");
        public final static Property Author = new Property(8, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(9, String.class, "cover", false, "COVER");
        public final static Property Category1 = new Property(10, String.class, "category1", false, "CATEGORY1");
        public final static Property Category1_name = new Property(11, String.class, "category1_name", false, "CATEGORY1_NAME");
        public final static Property Category2 = new Property(12, String.class, "category2", false, "CATEGORY2");
        public final static Property Category2_name = new Property(13, String.class, "category2_name", false, "CATEGORY2_NAME");
        public final static Property Delete_time = new Property(14, Long.class, "delete_time", false, "DELETE_TIME");
    }

    public DeletedAdEntityDao(DaoConfig config) {
        super(config);
    }

    public DeletedAdEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"deleted_ad_entity\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"SUB_TITLE\" TEXT ," + // 2: sub_title
                "\"AD_URL\" TEXT ," + // 3: ad_url
                "\"AD_TYPE\" INTEGER ," + // 4: ad_type
                "\"DATA_TYPE\" INTEGER ," + // 5: data_type
                "\"BOOKID\" INTEGER ," + // 6: bookid
                "\"BOOKNAME\" TEXT ," + // 7: bookname
                "\"AUTHOR\" TEXT ," + // 8: author
                "\"COVER\" TEXT ," + // 9: cover
                "\"CATEGORY1\" TEXT ," + // 10: category1
                "\"CATEGORY1_NAME\" TEXT ," + // 11: category1_name
                "\"CATEGORY2\" TEXT ," + // 12: category2
                "\"CATEGORY2_NAME\" TEXT ," + // 13: category2_name
                "\"DELETE_TIME\" INTEGER);"); // 14: delete_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"deleted_ad_entity\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, DeletedAdEntity entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.title);

        String sub_title = entity.sub_title;
        if (sub_title != null) {
            stmt.bindString(3, sub_title);
        }

        String ad_url = entity.ad_url;
        if (ad_url != null) {
            stmt.bindString(4, ad_url);
        }

        Integer ad_type = entity.ad_type;
        if (ad_type != null) {
            stmt.bindLong(5, ad_type);
        }

        Integer data_type = entity.data_type;
        if (data_type != null) {
            stmt.bindLong(6, data_type);
        }

        Long bookid = entity.bookid;
        if (bookid != null) {
            stmt.bindLong(7, bookid);
        }

        String bookname = entity.bookname;
        if (bookname != null) {
            stmt.bindString(8, bookname);
        }

        String author = entity.author;
        if (author != null) {
            stmt.bindString(9, author);
        }

        String cover = entity.cover;
        if (cover != null) {
            stmt.bindString(10, cover);
        }

        String category1 = entity.category1;
        if (category1 != null) {
            stmt.bindString(11, category1);
        }

        String category1_name = entity.category1_name;
        if (category1_name != null) {
            stmt.bindString(12, category1_name);
        }

        String category2 = entity.category2;
        if (category2 != null) {
            stmt.bindString(13, category2);
        }

        String category2_name = entity.category2_name;
        if (category2_name != null) {
            stmt.bindString(14, category2_name);
        }

        Long delete_time = entity.delete_time;
        if (delete_time != null) {
            stmt.bindLong(15, delete_time);
        }
    }

    @Override
    public Long getKey(DeletedAdEntity entity) {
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
    public DeletedAdEntity readEntity(Cursor cursor, int offset) {
        DeletedAdEntity entity = new DeletedAdEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeletedAdEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.title = cursor.getString(offset + 1);
        entity.sub_title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.ad_url = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.ad_type = cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4);
        entity.data_type = cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5);
        entity.bookid = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.bookname = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.author = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.cover = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.category1 = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.category1_name = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.category2 = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.category2_name = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.delete_time = cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14);
    }

    @Override
    public Long updateKeyAfterInsert(DeletedAdEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
