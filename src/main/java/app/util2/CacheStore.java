package app.util2;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A cache in its own folder under the app's cache directory: one file per key, holding a string
 * or a Serializable object.
 */
public class CacheStore {
    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static CacheStore init(Context context, String name) {
        return new CacheStore(new File(context.getCacheDir(), name));
    }

    private File file(String key) {
        return new File(dir, Md5Util.md5Hex(key));
    }

    public boolean contains(String key) {
        return file(key).exists();
    }

    public void putString(String key, String value) {
        putObject(key, value);
    }

    public String getString(String key) {
        Object value = getObject(key);
        return value instanceof String ? (String) value : null;
    }

    public void putObject(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            file(key).delete();
        }
    }

    public Object getObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(String key) {
        file(key).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
