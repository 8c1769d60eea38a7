package app.util2;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {
    /** Closes c, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeStream(Closeable c) {
        closeQuietly(c);
    }
}
