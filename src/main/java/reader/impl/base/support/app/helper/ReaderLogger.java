package reader.impl.base.support.app.helper;

import android.util.Log;

import reader.manager.ReaderConstants;

/** Debug log of the reader engine. */
public class ReaderLogger {
    public static void log(String msg) {
        if (ReaderConstants.DEBUG) {
            Log.d("Reader", msg);
        }
    }
}
