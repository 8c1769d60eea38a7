package app.util2;

import java.io.File;

public class CallbackUtils {
    public static boolean isNotNull(Object callback) {
        return callback != null;
    }

    public static boolean isValid(Object callback) {
        return callback != null;
    }

    /** No file there, an empty file, or a folder with nothing in it. */
    public static boolean isEmptyFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.length() == 0;
        }
        String[] children = file.list();
        return children == null || children.length == 0;
    }
}
