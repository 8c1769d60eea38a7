/*
 * A two-step contract for TransactionTask: first check whether the change already exists, then
 * apply it inside a transaction.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public interface TransactionCallback {
    boolean isApplied(SQLiteDatabase database);

    boolean applyChanges(SQLiteDatabase database);
}
