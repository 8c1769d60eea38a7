/*
 * Defines the database schema at version 2 for five entity DAOs. Static helpers create or drop all
 * five tables, the open helper creates them on a fresh database, and the DaoMaster registers the
 * same DAO classes and hands out DaoSession objects over one SQLiteDatabase. Adding an entity
 * means listing its DAO in createAllTables, dropAllTables, the constructor and DaoSession alike.
 */
package test.greenDAO.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to SQLiteOpenHelper; raising it makes Android call onUpgrade on databases created at
     * a lower version.
     */
    public static final int SCHEMA_VERSION = 2;

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        SearchHistoryDao.createTable(db, ifNotExists);
        BookShelfDao.createTable(db, ifNotExists);
        OpenHistoryDao.createTable(db, ifNotExists);
        DeletedAdEntityDao.createTable(db, ifNotExists);
        CollectDataEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SearchHistoryDao.dropTable(db, ifExists);
        BookShelfDao.dropTable(db, ifExists);
        OpenHistoryDao.dropTable(db, ifExists);
        DeletedAdEntityDao.dropTable(db, ifExists);
        CollectDataEntityDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a database with no schema yet; a
            // leftover table would make CREATE TABLE throw.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Rebuilds the tables after the drop, so every stored row, bookshelf data included, is
            // gone.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(BookShelfDao.class);
        registerDaoClass(OpenHistoryDao.class);
        registerDaoClass(DeletedAdEntityDao.class);
        registerDaoClass(CollectDataEntityDao.class);
    }

    /**
     * Uses IdentityScopeType.Session, so within one session each key maps to a single cached
     * entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
