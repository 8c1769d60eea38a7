/*
 * Measures storage for trace data at 1048576 bytes to the megabyte. It reads free space on the
 * device data partition through StatFs and adds up the bytes of files under a directory by
 * recursion. isLocalFilesSmall and hasEnoughInternalSpace turn these into yes/no checks against 50
 * MB and 200 MB, and both answer true when the context is null. getFileSizeBytes takes a file's
 * size from FileInputStream.available.
 */
package c.w.f.a.d.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;

public class StorageUtils {

    /**
     * 获取数据目录的可用空间  单位: MB
     */

    public static long getAvailableInternalSize2(Context context) {
        if(context == null){
            return 0;
        }
        File file = Environment.getDataDirectory();
        SdkLogger.error("bid_data_sdk", "@@@@@@@@@@@========deleteDayFile====  getAvailableInternalSize() path: "+file.getPath());
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();

        long size = blockSize * availableBlocks / 1048576; //计算手机可用空间,转换为MB单位
        SdkLogger.error("bid_data_sdk", "@@@@@@@@@@@============  getAvailableInternalSize() size: " + size);
        return size;
    }


    /**
     * 本地小于 50MB
     */
    public static boolean isLocalFilesSmall(Context context) {
        if(context == null){
            return true;
        }
        double localFilesSizeMb = getLocalFilesSizeMb(context.getFilesDir().getAbsolutePath() + File.separator + FileUtils2.DIR_NAME);
        return localFilesSizeMb <= 50;
    }

    /**
     * 递归统计文件夹大小 单位: MB, 子文件夹按其字节数累加
     */
    public static long getFolderSizeMb(File dir) {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                size = size + (fileList[i].isDirectory() ? getDirSizeBytes(fileList[i]) : fileList[i].length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size / 1048576;
    }

    /**
     * 统计该目录大占用空间  单位: MB
     */
    public static double getPathSizeMb(String filePath) {
        long size = 0;
        File file = new File(filePath);
        try {
            boolean exists = file.exists();
            if (!exists) {
                return 0;
            }
            boolean directory = file.isDirectory();
            if (directory) {
                size = getDirSizeBytes(file);
            } else {
                size = getFileSizeBytes(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLogger.error("bid_data_sdk", "@@@@@@@@@@@============  getAutoFileOrFilesSize() bdtrace size: "  + bytesToMb(size)+ "   filePath: " + filePath);
        return bytesToMb(size);
    }

    /**
     * 524288 bytes gives 0.5; zero returns early as 0.
     */
    public static double bytesToMb(long bytes) {
        if (bytes == 0) {
            return bytes;
        }
        double megabytes = bytes / (1024d * 1024d);
        return megabytes;
    }

    /**
     * 统计该目录大占用空间  单位: MB
     */
    public static long getLocalFilesSizeMb(String dirPath) {
        long size = 0;
        File file = new File(dirPath);
        try {
            size = getDirSizeBytes(file);
            if(size > 0){
                size = size / 1048576;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLogger.error("bid_data_sdk", "@@@@@@@@@@@============  getLocalFilesSize()  size/1048576: " + size + "   filePath: " + dirPath);
        return size;
    }

    /**
     * Reports available() from a freshly opened stream as the size. A missing file gives 0, and
     * errors from opening or reading propagate to the caller.
     */
    public static long getFileSizeBytes(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        }
        return size;
    }

    /**
     * 递归统计文件夹大小 单位: byte
     */
    public static long getDirSizeBytes(File dir) throws Exception {
        long size = 0;
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    //调用方法自身,判断子文件下是否有文件夹,如果有则继续遍历,如果没有则将文件夹内文件大小进行统计
                    size = size + getDirSizeBytes(fileList[i]);
                } else {
                    //如果是文件则直接累加
                    size = size + getFileSizeBytes(fileList[i]);
                }
            }
        }
        return size;
    }

    /**
     * 判断数据目录空间是否够用  这里的200表示200MB
     */
    public static boolean hasEnoughInternalSpace(Context context) {
        if(context == null){
            return true;
        }
        long availableInternalSize = getAvailableInternalSize2(context);
        return availableInternalSize >= 200;
    }
}
