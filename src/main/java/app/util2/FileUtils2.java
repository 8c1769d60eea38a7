package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import app.core.AppContext;

/**
 * File work of the app: its folders under the app's files directory (fonts, downloads, logs,
 * cache), reading and writing files and streams, sizes and clean-up.
 */
public class FileUtils2 {

    private static File dir(String name) {
        File dir = new File(AppContext.getAppContext().getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    public static String getCachePath(String name) {
        return new File(dir("cache"), name).getAbsolutePath();
    }

    public static String getDownloadPath(String name) {
        return new File(dir("download"), name).getAbsolutePath();
    }

    public static String getApkFilePath(String name) {
        return getDownloadPath(name);
    }

    public static String getFontFilePath(String name) {
        return new File(dir("fonts"), name).getAbsolutePath();
    }

    public static File getFontFile(String name) {
        return new File(getFontFilePath(name));
    }

    /** A font file of that name that has been downloaded, or null. */
    public static File findFile(String name) {
        File file = getFontFile(name);
        return file.isFile() ? file : null;
    }

    public static File getLogFile() {
        return new File(dir("log"), "log.txt");
    }

    public static File getErrorLogFile() {
        return new File(dir("log"), "error.txt");
    }

    public static File getRequestLogFile() {
        return new File(dir("log"), "request.txt");
    }

    public static File getScreenLogFile() {
        return new File(dir("log"), "screen.txt");
    }

    public static boolean createDirectory(File dir) {
        return dir.mkdirs() || dir.isDirectory();
    }

    /** Deletes the file, or the folder and all it holds; false when there was nothing there. */
    public static boolean deleteFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
        return true;
    }

    /** deleteFile of path, false (rather than an exception) when it can't be deleted. */
    public static boolean deleteFile(String path) {
        try {
            return deleteFile(new File(path));
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteDirectory(String path) {
        return deleteFile(path);
    }

    public static void deleteIfExists(File file) {
        if (file != null) {
            deleteFile(file.getPath());
        }
    }

    public static long getDirectorySize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirectorySize(child);
            }
        }
        return size;
    }

    /** The number of files (not folders) under the given folder. */
    public static int getFileCount(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return 1;
        }
        int count = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                count += getFileCount(child);
            }
        }
        return count;
    }

    public static String getFileNameWithoutExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getMimeType(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    /** The path of a file:// or content:// Uri, or null when the provider gives none. */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** The file's text, or null when it can't be read. */
    public static StringBuilder readFile(String path, String charset) {
        try {
            return new StringBuilder(new String(readBytes(new File(path)), Charset.forName(charset)));
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's text, or "" when it can't be read. */
    public static String readFile(String path) {
        StringBuilder text = readFile(path, "utf-8");
        return text == null ? "" : text.toString();
    }

    /** An asset's text, or "" when there is no such asset. */
    public static String readFile(String assetName, Context context) {
        try (InputStream in = context.getAssets().open(assetName)) {
            return new String(readAll(in), "utf-8");
        } catch (IOException e) {
            return "";
        }
    }

    public static boolean write(String path, String text, boolean append) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes("utf-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean overwrite(String path, String text) {
        return write(path, text, false);
    }

    public static boolean writeText(String path, String text, boolean append) {
        return write(path, text, append);
    }

    public static boolean writeFile(String path, String text) {
        return write(path, text, false);
    }

    public static void writeStream(InputStream in, File file) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            copy(input, out);
        }
    }

    public static void writeToFile(InputStream in, File file) throws IOException {
        writeStream(in, file);
    }

    /** Copies an asset to path; an existing file is kept unless overwrite is set. */
    public static void copyAssetFile(AssetManager assets, String assetName, String path, boolean overwrite) throws IOException {
        File file = new File(path);
        if (file.exists() && !overwrite) {
            return;
        }
        writeStream(assets.open(assetName), file);
    }
}
