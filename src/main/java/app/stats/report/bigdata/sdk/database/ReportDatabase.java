package app.stats.report.bigdata.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvenor.data.aphone.core.bean.CustomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's store of events waiting for upload, one table per kind (the table names are the
 * SDK's constants). A row holds the event id, bid, name, params as JSON, URL and method.
 */
public class ReportDatabase extends SQLiteOpenHelper {
    private static ReportDatabase instance;

    private ReportDatabase(Context context) {
        super(context.getApplicationContext(), "bigdata_report_store.db", null, 1);
    }

    public static synchronized ReportDatabase get(Context context) {
        if (instance == null) {
            instance = new ReportDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static SQLiteDatabase table(Context context, String table) {
        SQLiteDatabase db = get(context).getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " event_id TEXT, bid TEXT, name TEXT, params TEXT, url TEXT, method TEXT, realtime INTEGER)");
        return db;
    }

    public static synchronized void insert(Context context, String table, String eventId, String bid, String name,
                                           String params, String url, String method, boolean realtime) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("bid", bid);
        values.put("name", name);
        values.put("params", params);
        values.put("url", url);
        values.put("method", method);
        values.put("realtime", realtime ? 1 : 0);
        table(context, table).insert(table, null, values);
    }

    public static synchronized List<CustomBean> queryCustomBeans(Context context, String table, String bid) {
        List<CustomBean> list = new ArrayList<>();
        try (Cursor c = table(context, table).query(table, new String[]{"params"}, "bid = ?", new String[]{bid},
                null, null, "_id")) {
            while (c.moveToNext()) {
                CustomBean bean = new CustomBean();
                bean.params = c.getString(0);
                list.add(bean);
            }
        }
        return list;
    }

    public static synchronized int count(Context context, String table) {
        try (Cursor c = table(context, table).query(table, new String[]{"_id"}, null, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** Deletes every row of the table; drop also removes the table itself. */
    public static synchronized void clearTable(Context context, String table, boolean drop) {
        SQLiteDatabase db = table(context, table);
        if (drop) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        } else {
            db.delete(table, null, null);
        }
    }
}
