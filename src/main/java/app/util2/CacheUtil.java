/*
 * Locates the app's cache directories, measures storage and clears files. Cache lookup prefers
 * Android/data/<package>/cache on mounted external storage, then Context.getCacheDir, and finally
 * a path built from the package name, so a File is always returned. The other helpers sum file
 * sizes recursively, read free bytes through StatFs, delete files under a tree, and turn byte
 * counts into short text with a B, K, M or G suffix. Storage-state lookups catch any Throwable and
 * treat it as not mounted.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CacheUtil {

    public static File getAvailableCacheDir(Context ctx) {
        return getCacheDir(ctx, true);
    }

    public static File getCacheDir(Context ctx, boolean shouldExternal) {
        File retDir = null;

        // Starts empty, so a failed state lookup compares unequal to MEDIA_MOUNTED and the
        // external branch is skipped.
        String status = "";
        try {
            status = Environment.getExternalStorageState();
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Unlike getCacheDirs, this path does not check the write-storage permission. A null from
        // getExternalCacheDir drops through to the internal directory.
        if (shouldExternal && Environment.MEDIA_MOUNTED.equals(status)) {
            retDir = getExternalCacheDir(ctx);
        }
        if (retDir == null) {
            retDir = ctx.getCacheDir();
        }

        if (retDir == null) {
            String cacheDirPath = "/data/data/" + ctx.getPackageName() + "/cache/";
            retDir = new File(cacheDirPath);
        }
        return retDir;
    }

    public static boolean hasWriteExternalPermission(Context ctx) {
        // Checks the permission for the calling process, or for this app when there is no calling
        // process.
        return ctx.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static File getExternalCacheDir(Context context) {
        File dataDir = null;
        try{
            dataDir = Environment.getExternalStorageDirectory();
        }catch (Throwable e){
            e.printStackTrace();
        }
        if (dataDir == null) {
            return null;
        }
        dataDir = new File(dataDir, "Android");
        dataDir = new File(dataDir, "data");

        dataDir = new File(dataDir, context.getPackageName());
        dataDir = new File(dataDir, "cache");

        // The .nomedia marker is created only when the directory is made here. An existing
        // directory is returned as it is, and a failed mkdirs returns null.
        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                return null;
            }
            try {
                File f = new File(dataDir, ".nomedia");
                // A failure to write the marker is only printed, and the directory is still
                // returned.
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dataDir;
    }

    public static boolean isExternalStorageMounted() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        }catch (Throwable e){
            e.printStackTrace();
        }
        return false;
    }

    public static long getFileSize(File file) {
        long ret = 0;
        // Null or missing input gives 0. A directory sums its children recursively, so a subfolder
        // holding files of 100 and 250 bytes reports 350; the directories themselves add nothing.
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (ArrayUtils.isArrayEmpty(files)) {
                    return 0;
                }
                for (File ff : files) {
                    if (ff != null && ff.exists()) {
                        ret += ff.isDirectory() ? getFileSize(ff) : ff.length();
                    }
                }
            } else {
                ret = file.length();
            }
        }
        return ret;
    }

    public static long getDataAvailableSize() {

        try {
            File dataPath = Environment.getDataDirectory();
            StatFs sf = new StatFs(dataPath.getPath());
            long blocks = sf.getAvailableBlocksLong();	// 获取可用 Block 数目
            long total = sf.getBlockSizeLong(); // 获取 Block 大小

            // Free bytes are available blocks times block size; for example, 1,000,000 blocks of
            // 4096 bytes give 4,096,000,000. Any exception is logged and reported as 0.
            return total * blocks;
        } catch (Exception e){
            Logger2.logVerbose(CacheUtil.class, e.getMessage(), e);
        }

        return 0;
    }

    public static long getExternalAvailableSize() {
        // Same computation as getDataAvailableSize, applied to the external storage root.
        try {
            File externalPath = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(externalPath.getPath());
            long blocks = sf.getAvailableBlocksLong();	// 获取可用 Block 数目
            long total = sf.getBlockSizeLong(); // 获取 Block 大小

            return total * blocks;
        } catch (Exception e){
            Logger2.logVerbose(CacheUtil.class,
                    e.getMessage(), e);
        }
        return 0;
    }

    public static void deleteFile(File file){
        if (null == file || !file.exists()) {
            return;
        }
        // Only non-directory files are removed. A directory is walked recursively and its children
        // are deleted, but the directory entries themselves stay in place.
        if (!file.isDirectory()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (ArrayUtils.isArrayEmpty(childFiles)) {
                return;
            }
            for (File childFile : childFiles) {
                if (null == childFile || !childFile.exists()) {
                    continue;
                }
                deleteFile(childFile);
            }
        }
    }

    public static String formatSize(long size){
        // Units step by 1024: below 1024 the size is shown in bytes, below 1024² in K, below 1024³
        // in M, and otherwise in G, always with two decimals. For example, 1536 gives "1.50K" and
        // 500 gives "500.00B", while zero and negative sizes give "0B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            if (size > 0){
                fileSizeString = df.format((double) size) + "B";
            } else {
                fileSizeString = "0B";
            }
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        // The "#.00" pattern prints values below one without a leading digit, as in ".50", so a
        // zero is prepended in that case.
        if(fileSizeString.charAt(0) == '.'){
            fileSizeString = "0" + fileSizeString;
        }
        return fileSizeString;
    }

    public static boolean isStorageMounted() {
        boolean result = false;
        try {
            String state = Environment.getExternalStorageState();
            if(Environment.MEDIA_MOUNTED.equals(state)){
               result = true;
            }
        } catch (Throwable e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    @NonNull
    public static List<File> getCacheDirs(Context context) {
        List<File> dirs = new ArrayList<>();

        String status = "";
        try{
            status = Environment.getExternalStorageState();
        }catch (Throwable e){
            e.printStackTrace();
        }


        // External cache is listed only when storage is mounted and write permission is granted.
        // The internal directory is always appended last, so the list is never empty and internal
        // comes after external.
        if (Environment.MEDIA_MOUNTED.equals(status) && hasWriteExternalPermission(context)) {
            File externalCache = getExternalCacheDir(context);
            if (externalCache != null) {
                dirs.add(externalCache);
            }
        }

        File internalCache = context.getCacheDir();
        if (internalCache == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            internalCache = new File(cacheDirPath);
        }

        dirs.add(internalCache);
        return dirs;
    }
}
