/*
 * Defines the SQLite database for the SDK's resumable HTTP tasks and hands out one shared helper
 * for it. getInstance builds the helper lazily with double-checked locking. onUpgrade then changes
 * the schema by passing the column enums of each task table to applyColumns, which BaseDbHelper
 * provides. DATABASE_VERSION is 6, and each version below that has its own branch in onUpgrade.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvenor.data.aphone.core.db.SDKResumeHttpCustonTaskColumn;
import com.cyvenor.data.aphone.core.db.SDKResumeHttpErrorTaskColumn;
import com.cyvenor.data.aphone.core.db.SDKResumeHttpOflHbTaskColumn;
import com.cyvenor.data.aphone.core.db.SDKResumeHttpSplayColumn;
import com.cyvenor.data.aphone.core.db.SDKResumeHttpTaskColumn;
import com.cyvenor.data.aphone.core.db.SDKResumeHttpTraceTaskColumn;
import com.cyvenor.data.aphone.core.db.SDKResumeHttpTraceTaskZipColumn;

public class SdkDatabaseHelper extends BaseDbHelper {
    public static final int DATABASE_VERSION = 6;
    public static final String DATABASE_NAME = "mgtv_data_aphone_sdk.db";
    /**
     * Volatile so that a thread taking the unlocked null check in getInstance sees a fully built
     * helper and not a partly published one.
     */
    public static volatile SdkDatabaseHelper instance;

    public SdkDatabaseHelper(Context context) {
        // The application context is passed so that the long-lived helper never holds on to an
        // Activity given by a caller.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Only the first call's context is used, and every later call returns the same object whatever
     * it passes. The lock is on BaseDbHelper.class rather than on this class.
     */
    public static SdkDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (BaseDbHelper.class) {
                if (instance == null) {
                    instance = new SdkDatabaseHelper(context);
                }
            }
        }

        return instance;
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
        // The else-if chain runs at most one branch per call. Version 0 creates the column sets of
        // all seven tables and skips the drop. Version 3 applies only the trace and trace-zip
        // columns. Version 6 or above does nothing.
        if (version < 1) {
            applyColumns(database, SDKResumeHttpTaskColumn.values(), version);
            applyColumns(database, SDKResumeHttpErrorTaskColumn.values(), version);
            applyColumns(database, SDKResumeHttpOflHbTaskColumn.values(), version);
            applyColumns(database, SDKResumeHttpTraceTaskColumn.values(), version);
            applyColumns(database, SDKResumeHttpTraceTaskZipColumn.values(), version);
            applyColumns(database, SDKResumeHttpSplayColumn.values(), version);
            applyColumns(database, SDKResumeHttpCustonTaskColumn.values(), version);
        } else if (version < 2) {//删除版本一里面的错误数据表
            database.execSQL(String.format("DROP TABLE IF EXISTS %1$s", "mgtv_upload_failure_data_reporter"));
        } else if (version < 3) {
            // Each later branch applies only the column set of the table that the branch's version
            // brings in.
            applyColumns(database, SDKResumeHttpOflHbTaskColumn.values(), version);
        } else if (version < 4) {
            applyColumns(database, SDKResumeHttpTraceTaskColumn.values(), version);
            applyColumns(database, SDKResumeHttpTraceTaskZipColumn.values(), version);
        } else if (version < 5) {
            applyColumns(database, SDKResumeHttpSplayColumn.values(), version);
        } else if (version < 6) {
            applyColumns(database, SDKResumeHttpCustonTaskColumn.values(), version);
        }
    }
}
