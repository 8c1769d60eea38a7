package screens;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new ReaderApplication for every test in one JVM, and its onCreate sets
 * Glide's view tag id, which Glide accepts once per process. After a test the id is cleared so
 * the next application can set it again.
 */
final class AppReset {
    private AppReset() {
    }

    static void glideTagId() throws Exception {
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
        com.ixneren.reader.ReaderApplication.glideTagIdSet = false; // the next application sets it again
    }
}
