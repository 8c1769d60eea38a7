package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the SDK's database helpers: a new database is built by running every upgrade step from
 * version 0, and an upgrade runs the steps from the old version up to the new one, one version at
 * a time (onUpgrade(db, version) is the step that leaves "version").
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {

    private final int version;

    public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.version = version;
    }

    public abstract void onUpgrade(SQLiteDatabase database, int version);

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int v = oldVersion; v < newVersion; v++) {
            onUpgrade(db, v);
        }
    }

    /** Creates each column's table if it is missing and adds the columns it lacks. */
    public void applyColumns(SQLiteDatabase db, DbColumn[] columns, int version) {
        for (DbColumn c : columns) {
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + c.table() + "\" (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> have = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + c.table() + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    have.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                cursor.close();
            }
            if (!have.contains(c.column())) {
                db.execSQL("ALTER TABLE \"" + c.table() + "\" ADD COLUMN \"" + c.column() + "\" " + c.type());
            }
        }
    }
}
