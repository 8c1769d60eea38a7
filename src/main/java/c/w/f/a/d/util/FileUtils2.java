/*
 * Static helpers for the trace storage folders. They create and delete files or whole trees, list
 * a folder's children or grandchildren sorted with directories first, and turn a minute string
 * into five-minute or one-minute slot labels. The collecting helpers append into a caller-supplied
 * list and return that same list.
 */
package c.w.f.a.d.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @description: 文件操作工具类
 */

public class FileUtils2 {
    public static String TAG = "BigDataFileUtils";
    /**
     * Folder name that StorageUtils appends to the app files directory when measuring local trace
     * data.
     */
    public static String DIR_NAME = "bdtrace";
    public static String SEPARATOR = "_";
    public static String ZIP_DIR_NAME = "bdtrace_zip";

    /**
     * 创建文件
     */
    public static boolean createFile(File file) {
        // True when the file was created now or already exists as a regular file. A directory at
        // that path or an IOException gives false and a log line, and null gives false without
        // one.
        boolean result = false;
        if (file == null) {
            return result;
        }
        try {
            result = file.createNewFile() || file.isFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!result) {
            Log.e(TAG, "FileUtil cannot create file: " + file);
        }
        return result;
    }

    /**
     * Gathers the entries inside each subfolder of folderPath, then orders directories before
     * files and otherwise by full path. For folder/a/2.log and folder/b/1.log, the path order puts
     * a/2.log first, while listSortedFiles, which compares names only, would put 1.log first.
     */
    public static List<File> listSortedSubFiles(String folderPath) {
        List<File> files = new ArrayList<File>();
        files = collectSubDirFiles(folderPath, files);
        if (files != null && files.size() > 0) {
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    if (file.isDirectory() && t1.isFile()) {
                        return -1;
                    } else if (file.isFile() && t1.isDirectory()) {
                        return 1;
                    } else {
                        return file.getPath().compareTo(t1.getPath());
                    }
                }
            });
        }
        return files;
    }


    /**
     * Children are removed before their folder because File.delete fails on a non-empty directory.
     * Results are ignored, so anything that cannot be deleted stays in place; a missing path does
     * nothing.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {
                //是文件就删除
                fileOrDirectory.delete();
            } else if (fileOrDirectory.isDirectory()) {
                //是文件夹
                File[] files = fileOrDirectory.listFiles();
                if (null != files) {
                    for (int i = 0; i < files.length; i++) {
                        //递归删除所有内容
                        deleteRecursively(files[i]);
                    }
                }
                //删除文件夹
                fileOrDirectory.delete();
            }
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        // Null or empty paths give false; a directory is removed only if it is already empty.
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(filePath)) {
                result = new File(filePath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds only direct children, files and folders alike; a path that is not a directory adds
     * nothing.
     */
    public static List<File> collectFiles(String folderPath, List<File> files) {
        File folderFile = new File(folderPath);
        if (folderFile.isDirectory()) {
            File[] files1 = folderFile.listFiles();
            if (files1 != null) {
                for (File file : files1) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /**
     * For an existing folder, returns the paths of its regular files and skips subfolders. An
     * empty folder gets a new 0.log created in it, and that path is returned. A folder holding
     * only subfolders still yields an empty list, as does a missing path.
     */
    public static List<String> getFilePaths(File f) {
        List<String> list = new ArrayList<>();
        SdkLogger.debug("big_data_sdk", "#################### getFileName()  isDirectory: " + f.isDirectory());
        if (f.exists() && f.isDirectory()) {
            File[] fileList = f.listFiles();
            SdkLogger.debug("big_data_sdk", "#################### getFileName()  fileList.length: " + fileList.length);
            if (fileList != null && fileList.length == 0) {
                File temp = new File(f.getPath() + File.separator + "0.log");
                createFile(temp);
                list.add(temp.getPath());
            } else {
                for (File temp : fileList) {
                    if (temp.isFile()) {
                        list.add(temp.getPath());
                        SdkLogger.debug("big_data_sdk", "#################### getFilePath() temp.getPath() ======  : " + temp.getPath());
                    }
                }
            }
        }
        return list;
    }

    /**
     * Maps a minute string to its five-minute bucket label. "37" first passes the test against 40,
     * giving "35_40". Null or empty counts as 0 and gives "0_5"; negatives also give "0_5"; 60 and
     * above give "0_0". A non-numeric string throws NumberFormatException from parseInt.
     */
    public static String getMinuteRange(String minute) {
        int minuteInt = 0;
        if (!TextUtils.isEmpty(minute)) {
            minuteInt = Integer.parseInt(minute);
        }
        SdkLogger.error("big_data_sdk", "@@@@@@@@@@@@@============ minute: " + minuteInt);
        if (minuteInt < 5) {
            return "0_5";
        } else if (minuteInt < 10) {
            return "5_10";
        } else if (minuteInt < 15) {
            return "10_15";
        } else if (minuteInt < 20) {
            return "15_20";
        } else if (minuteInt < 25) {
            return "20_25";
        } else if (minuteInt < 30) {
            return "25_30";
        } else if (minuteInt < 35) {
            return "30_35";
        } else if (minuteInt < 40) {
            return "35_40";
        } else if (minuteInt < 45) {
            return "40_45";
        } else if (minuteInt < 50) {
            return "45_50";
        } else if (minuteInt < 55) {
            return "50_55";
        } else if (minuteInt < 60) {
            return "55_60";
        }
        return "0_0";
    }

    /**
     * Uses the same buckets as getMinuteRange but returns the two-digit start: "37" gives "35",
     * "3" gives "00", and 60 or more gives "60".
     */
    public static String getFiveMinuteSlotStart(String minute) {
        int minuteInt = 0;
        if (!TextUtils.isEmpty(minute)) {
            minuteInt = Integer.parseInt(minute);
        }
        if (minuteInt < 5) {
            return "00";
        } else if (minuteInt < 10) {
            return "05";
        } else if (minuteInt < 15) {
            return "10";
        } else if (minuteInt < 20) {
            return "15";
        } else if (minuteInt < 25) {
            return "20";
        } else if (minuteInt < 30) {
            return "25";
        } else if (minuteInt < 35) {
            return "30";
        } else if (minuteInt < 40) {
            return "35";
        } else if (minuteInt < 45) {
            return "40";
        } else if (minuteInt < 50) {
            return "45";
        } else if (minuteInt < 55) {
            return "50";
        } else if (minuteInt < 60) {
            return "55";
        }
        return "60";
    }


    /**
     * Like listSortedSubFiles but over direct children only, comparing names rather than paths
     * when the kinds match.
     */
    public static List<File> listSortedFiles(String folderPath) {
        List<File> files = new ArrayList<File>();
        files = collectFiles(folderPath, files);
        if (files != null && files.size() > 0) {
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    if (file.isDirectory() && t1.isFile()) {
                        return -1;
                    } else if (file.isFile() && t1.isDirectory()) {
                        return 1;
                    } else {
                        return file.getName().compareTo(t1.getName());
                    }
                }
            });
        }
        return files;
    }

    /**
     * 文件是否存在
     */
    public static boolean fileExists(String filePath) {
        // Null or empty paths report false without touching the file system.
        boolean isExist = false;
        try {
            if (!TextUtils.isEmpty(filePath)) {
                isExist = new File(filePath).exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Files at the top level are skipped; only the entries inside each subfolder, files or
     * folders, are added, one level down and no deeper.
     */
    public static List<File> collectSubDirFiles(String folderPath, List<File> files) {
        File folderFile = new File(folderPath);
        if (folderFile.isDirectory()) {
            File[] dirs = folderFile.listFiles();
            if (dirs != null) {
                for (File dir : dirs) {
                    if (dir.isDirectory()) {
                        File[] subFiles = dir.listFiles();
                        if (subFiles != null) {
                            for (File subFile : subFiles) {
                                files.add(subFile);
                            }
                        }
                    }
                }
            }
        }
        return files;
    }

    /**
     * Builds "previous_current": "7" gives "6_7", "1" gives "0_1", and null or empty counts as 0
     * and gives "-1_0".
     */
    public static String getPrevMinuteSlot(String minute) {
        int currentMin = 0;
        if (!TextUtils.isEmpty(minute)) {
            currentMin = Integer.parseInt(minute);
        }
        if (currentMin == 1) {
            return "0_1";
        }
        return (currentMin - 1) + "_" + currentMin;
    }

    /**
     * Deletes depth-first; the first child that cannot be deleted stops the walk and returns
     * false, leaving the rest in place. Otherwise the result is whether the node itself was
     * deleted, so a missing file gives false.
     */
    public static boolean deleteTree(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteTree(new File(file, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

}
