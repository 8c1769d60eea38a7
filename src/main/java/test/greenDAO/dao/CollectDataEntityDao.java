/*
 * Maps CollectDataEntity objects to rows of the trace_data_entity table for greenDAO: it creates
 * and drops the table, binds an entity's fields into an insert or update statement, and rebuilds
 * entities from cursor rows. Property ordinals 0 to 2 line up with statement bind indexes 1 to 3
 * and with cursor columns offset+0 to offset+2, so all three must stay in the same order. The key
 * is the nullable id, and after an insert the new row id is written back into the entity.
 */
package test.greenDAO.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import test.greenDAO.bean.CollectDataEntity;

public class CollectDataEntityDao extends AbstractDao<CollectDataEntity, Long> {

    public static final String TABLENAME = "trace_data_entity";

    /**
     * Properties of entity CollectDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id property is the primary key and maps to the _id column, which SQLite fills
         * through AUTOINCREMENT when it is left unbound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemData = new Property(1, String.class, "itemData", false, "ITEM_DATA");
        public final static Property IsUpload = new Property(2, Integer.class, "isUpload", false, "IS_UPLOAD");
    }

    public CollectDataEntityDao(DaoConfig config) {
        super(config);
    }

    public CollectDataEntityDao(DaoConfig config,DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"trace_data_entity\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_DATA\" TEXT NOT NULL ," + // 1: itemData
                "\"IS_UPLOAD\" INTEGER);"); // 2: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"trace_data_entity\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, CollectDataEntity entity) {
        // The compiled statement is reused across entities, so old values must be cleared;
        // otherwise a null id or isUpload here would leave the previous entity's value bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bindString rejects null, so a null itemData fails here, in line with the NOT NULL
        // column.
        stmt.bindString(2, entity.getItemData());
 
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(3, isUpload);
        }
    }

    @Override
    public Long getKey(CollectDataEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectDataEntity readEntity(Cursor cursor, int offset) {
        // Rebuilds a new entity from the three columns starting at offset; itemData is read
        // without a null check because its column is NOT NULL.
        CollectDataEntity entity = new CollectDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // itemData
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectDataEntity entity, int offset) {
        // Refills an existing entity in place from the same three columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemData(cursor.getString(offset + 1));
        entity.setIsUpload(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(CollectDataEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so an entity inserted with a
        // null id holds its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
