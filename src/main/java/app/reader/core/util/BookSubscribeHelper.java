package app.reader.core.util;

import app.util.PreferenceHelper;

import com.ixneren.reader.utils.Constant;

/** The per-book auto-subscribe flag the reader and directory read (1 on, 0 off). */
public class BookSubscribeHelper {

    public static void setAutoSubscribe(long bookId, int status) {
        PreferenceHelper.getInstance().put(Constant.AUTO_SUBSCRIBE_KEY_PREFIX + bookId, status == 1);
    }
}
