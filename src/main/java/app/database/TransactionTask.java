/*
 * Runs one TransactionCallback against a database as a Runnable, so it can be handed to a thread
 * or an executor. The callback is asked first whether its change is already applied. If not, its
 * changes are made inside a transaction.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TransactionTask implements Runnable {
    public SQLiteDatabase       database;
    public TransactionCallback callback;

    public TransactionTask(SQLiteDatabase database, TransactionCallback callback) {
        this.database = database;
        this.callback = callback;
    }

    @Override
    public synchronized void run() {
        try {
            if (callback.isApplied(database))
                return;

            database.beginTransaction();//开启事物

            // The transaction is committed only when applyChanges returns true. A false result or
            // an exception leaves it unmarked, and endTransaction then rolls it back.
            if (callback.applyChanges(database))
                database.setTransactionSuccessful();//事物处理
        } catch (Exception e) {
            Log.d("big_data_sdk", "bds database error !");
        } finally {
            try {
                database.endTransaction();//执行提交
            } catch (Exception e) {
            }
        }
    }

}
