/*
 * Manages HTTP file downloads through OkHttp. It keeps one in-memory holder per task, keyed by
 * task id, and stores each task's progress and status through the database DAO so that tasks are
 * reloaded when the manager is built. Start methods build a FileDownloadInfo with a target path,
 * register it in tasks and launch a DownloadThread. That thread enqueues a request, adding a
 * byte-range header when resuming, and its callback streams the body into the file, saving
 * progress and notifying a DownloadListener. Pause, cancel and remove methods find the holder and
 * set the thread's paused flag, then either save a paused status or delete the row and the file.
 */
package app.download;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.download.db.FileDownloadInfo;
import app.download.db.FileDownloadInfoDao;
import app.util2.Logger2;

public class FileDownloader {
    public static final String TAG = "FileDownloader";
    /**
     * Lazily created shared instance; volatile so the double-checked creation in getInstance
     * publishes a fully built object to other threads.
     */
    public volatile static FileDownloader instance;

    /**
     * Public Downloads directory, used as the target directory whenever a start method gets no
     * usable path.
     */
    public File downloadDir;
    /**
     * Task registry keyed by fileId. A concurrent map lets callers iterate it while other threads
     * change it, and its iterators support remove() in the cancel loops.
     */
    public Map<String, DownloadTaskHolder> tasks;

    /**
     * Static so that static helpers such as writeStatus, and DownloadThread through getContext(),
     * can reach the database; each constructor call replaces it.
     */
    public static Context context;
    /**
     * One client with 30-second connect and read timeouts, shared by every download thread.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();


    /**
     * Source address fetched by startJsonDownload.
     */
    public String jsonUrl = "http://downloads.example/files/config.json?t=0&uuid=UUID_PLACEHOLDER&sign=SIGN_PLACEHOLDER";
    /**
     * Id of the task started by startJsonDownload, kept so the next call can cancel it first.
     */
    public String jsonTaskId=null;
    /**
     * Set by startDownloadWithFlag and cleared by a thread after it builds a request without a
     * range; the thread itself reads its own firstRequest field.
     */
    public static boolean initialRequest;

    public static Context getContext() {
        return context;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * After the first call, the context argument is ignored and the existing instance is returned.
     */
    public static FileDownloader getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                // Re-checked under the lock because another thread may have created the instance
                // between the unlocked check and entering the block.
                if (instance == null) {
                    instance = new FileDownloader(context);
                }
            }
        }

        return instance;
    }

    public FileDownloader(Context context) {
        this.downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        this.tasks = new ConcurrentHashMap<>();
        // Must be set before loadTasks, which passes the static context to the database manager.
        FileDownloader.context = context;
        loadTasks();
    }

    /**
     * Rebuilds the registry from saved rows. These holders carry no thread until resumeDownload
     * attaches one.
     */
    private void loadTasks() {
        try {
            List<FileDownloadInfo> downloadInfos = DownloadDbManager.getInstance(context).getInfoDao().queryBuilder()
                    .orderAsc(FileDownloadInfoDao.Properties.OperateTime)
                    .list();
            for (FileDownloadInfo info : downloadInfos) {
                DownloadTaskHolder holder = new DownloadTaskHolder();
                holder.setInfo(info);
                // Rows come sorted by ascending operate time, so if two rows share a fileId the
                // later one overwrites the earlier holder.
                tasks.put(info.fileId, holder);
            }
            Logger2.error(TAG, "init FileDownload List : Count = " + downloadInfos.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the map key, then cancels by matching info.fileId. Because keys are set from fileId,
     * both normally agree.
     */
    private void removeExistingUuid(String uuid) {
        if (tasks.containsKey(uuid))
            cancelByUuid(uuid);
    }

    private void removeExistingUrl(String url) {
        cancelByUrl(url);
    }

    /**
     * Returns the text after the last '/', trimmed to end at the last ".apk" found
     * case-insensitively; for example "app.APK.tmp" gives "app.apk". Any other name is returned
     * whole, including a query string.
     */
    private String apkFileName(@NonNull String url) {
        String result = "";
        // With no '/' the result stays empty, so the caller's file path ends up being the
        // directory itself.
        if (url.contains("/")) {
            result = url.substring(url.lastIndexOf("/") + 1);
        }

//截取apk后缀的文件名，并去掉多余后缀，仅保留.apk
        if (!TextUtils.isEmpty(result) && result.toLowerCase().contains(".apk")) {
            // Searches the lower-cased copy only to find the index. The original case before that
            // index is kept and ".apk" is appended in lower case.
            result= result.substring(0, result.toLowerCase().lastIndexOf(".apk")) +".apk";
        }
        return result;
    }

    /**
     * Same idea as apkFileName, but it cuts at the last '.' in the segment; for example
     * "cfg.json?t=0" gives "cfg.json".
     */
    private String jsonFileName(@NonNull String url) {
        String result = "";
        if (url.contains("/")) {
            result = url.substring(url.lastIndexOf("/") + 1);
        }
//截取json后缀的文件名，并去掉多余后缀，仅保留.json
        if (!TextUtils.isEmpty(result) && result.toLowerCase().contains(".json")) {
            result= result.substring(0, result.lastIndexOf(".")) +".json";
        }
        return result;
    }

    /**
     * Stops the thread, deletes the saved row and the target file, and removes the holder for the
     * first entry whose info.fileId equals uuid. Returns true if such an entry was found; an empty
     * uuid returns false at once.
     */
    public boolean cancelByUuid(String uuid) {
        boolean result = false;

        if (TextUtils.isEmpty(uuid))
            return result;

        Iterator<Map.Entry<String, DownloadTaskHolder>> iter = tasks.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, DownloadTaskHolder> entry = iter.next();
            if (entry == null)
                continue;

            DownloadTaskHolder holder = entry.getValue();
            if (holder == null)
                continue;

            FileDownloadInfo taskInfo = holder.getInfo();
            if (taskInfo == null)
                continue;

            // Matches on the stored info rather than the map key, so a holder put under a
            // different key is still found.
            if (TextUtils.equals(uuid, taskInfo.fileId)) {
                result = true;
                DownloadThread task = holder.getTask();
                if (task != null) {
                    try {
                        // The flag comes before interrupt because the transfer loop runs on the
                        // HTTP client's callback thread and stops only when it sees paused.
                        task.setPaused(true);
                        task.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                    }
                }

                try {
                    // The row and file are deleted even if the transfer has not yet seen the flag.
                    // A failure here is logged, and the holder is still removed below.
                    DownloadDbManager.getInstance(context).getInfoDao().delete(taskInfo);

                    File file = new File(taskInfo.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Removing through the iterator keeps the loop valid while it walks the live map.
                iter.remove();
                // 只移除第一个匹配的任务
                break;
            }
        }

        return result;
    }


    public static boolean isInitialRequest() {
        return initialRequest;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setInitialRequest(boolean initialRequest) {
        return FileDownloader.initialRequest = initialRequest;
    }

    /**
     * Same steps as cancelByUuid, but matched on fileUrl, and only the first matching task is
     * cancelled.
     */
    public boolean cancelByUrl(String url) {
        boolean result = false;

        if (TextUtils.isEmpty(url))
            return result;

        Iterator<Map.Entry<String, DownloadTaskHolder>> iter = tasks.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, DownloadTaskHolder> entry = iter.next();
            if (entry == null)
                continue;

            DownloadTaskHolder holder = entry.getValue();
            if (holder == null)
                continue;

            FileDownloadInfo taskInfo = holder.getInfo();
            if (taskInfo == null)
                continue;

            if (TextUtils.equals(url, taskInfo.fileUrl)) {
                result = true;
                DownloadThread task = holder.getTask();
                if (task != null) {
                    try {
                        task.setPaused(true);
                        task.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                    }
                }

                try {
                    DownloadDbManager.getInstance(context).getInfoDao().delete(taskInfo);

                    File file = new File(taskInfo.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                iter.remove();
                // 只移除第一个匹配的任务
                break;
            }
        }

        return result;
    }

    /**
     * Status codes saved in FileDownloadInfo.status: idle 0, downloading 1, completed 2, failed 3,
     * paused 4, each one more than the last.
     */
    public static final class DownloadStatus {
        public static final int statusIdle = 0;
        public static final int statusDownloading = (statusIdle + 1);
        public static final int statusCompleted = (statusDownloading + 1);
        public static final int statusFailed = (statusCompleted + 1);
        public static final int statusPaused = (statusFailed + 1);
    }

    public static void updateStatus(FileDownloadInfo taskInfo, int status) {
        writeStatus(taskInfo, status);
    }

    /**
     * The status is set in memory before the database update, so the object keeps the new status
     * even if the update throws and the error is only logged.
     */
    public static void writeStatus(FileDownloadInfo taskInfo, int status) {
        try {
            taskInfo.status = status;
            DownloadDbManager.getInstance(context).getInfoDao().update(taskInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始下载 - 默认下载路径，先移除相同URL的任务
     */

    public String startDownload(@Nullable String uuid, @NonNull String fileUrl, DownloadListener listener) {
        // Always downloads into downloadDir; the emptiness check below therefore only repeats this
        // same value.
        String localPath = FileDownloader.this.downloadDir.getAbsolutePath();
        // Without a uuid the current time in milliseconds becomes the id. With a uuid, the first
        // existing task with the same URL is cancelled instead, and its file is deleted.
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            removeExistingUrl(fileUrl);
        }

        DownloadTaskHolder taskHolder = new DownloadTaskHolder();
        FileDownloadInfo taskInfo = new FileDownloadInfo();
        taskInfo.fileId = uuid;
        taskInfo.fileUrl = fileUrl;
        if (TextUtils.isEmpty(localPath))
            localPath = FileDownloader.this.downloadDir.getAbsolutePath();
        String path = localPath;
        // Makes sure exactly one separator joins directory and file name, e.g. ".../Download" plus
        // "app.apk" gives ".../Download/app.apk".
        if (!path.endsWith(File.separator))
            path += File.separator;

        // Sizes start at zero, so the thread sends a range from byte 0.
        taskInfo.filePath = path + apkFileName(fileUrl);
        taskInfo.fileName = apkFileName(fileUrl);
        taskInfo.completeSize = 0L;
        taskInfo.totalSize = 0L;
        taskInfo.operateTime = System.currentTimeMillis();
        taskHolder.setInfo(taskInfo);

        DownloadThread task = new DownloadThread(taskInfo, listener);
        taskHolder.setTask(task);

        // The holder is registered before the thread starts, so pause and cancel calls can find it
        // at once.
        tasks.put(uuid, taskHolder);
        task.start();

        return uuid;
    }

    /**
     * Returns false without starting anything when the id is already tracked and updated is false.
     * Otherwise the old task and its file are removed and the URL is downloaded from scratch into
     * downloadDir.
     */
    public boolean startTaskFromInfo(@NonNull FileDownloadInfo info, DownloadListener listener, boolean updated) {
        String uuid = info.fileId;
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else if (tasks.containsKey(uuid) && !updated) {
            return false;
        }

        removeExistingUuid(uuid);
        // Only the id and URL from info are used; a new FileDownloadInfo is built with zeroed
        // sizes.
        startDownloadDefaultDir(uuid, info.fileUrl, listener);

        return true;
    }

    //Json下载任务
    public void startJsonDownload(String localPath){
        // Cancels the previous config download, which also deletes its file and row, before
        // starting a new one.
        if(!TextUtils.isEmpty(jsonTaskId)){
            cancelByUuid(jsonTaskId);
            jsonTaskId=null;
        }
            // The raw localPath is still passed on below; startDownloadWithFlag applies the same
            // fallback, so both compute the same path.
            String jsonDir=TextUtils.isEmpty(localPath)?downloadDir.getAbsolutePath():localPath;
            if (!jsonDir.endsWith(File.separator))
                jsonDir += File.separator;
            // Uses the same naming rule as the download task, so the file created here is the one
            // the thread opens.
            String jsonPath=jsonDir+apkFileName(jsonUrl);
            File file =new File(jsonPath);
            // Because the file already exists, the thread's create-and-reset step is skipped; the
            // thread still sends no range header, since firstRequest is true.
            if (!file.exists()){
                try{
                    file.createNewFile();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            // Runs under the fixed id "9999" with firstRequest true, so the request has no range
            // header and no row is inserted for it. The listener only writes debug logs.
            jsonTaskId= startDownloadWithFlag(true, Long.toString(9999),jsonUrl,localPath, new DownloadListener() {
                @Override
                public void onDownloadProgress(String uuid, FileDownloadInfo downloadInfo, int percent) {
                    Log.d("[Debug]", "FileDownloader.onDownloadProgress: "+downloadInfo);
                }

                @Override
                public void onDownloadCompleted(String uuid, FileDownloadInfo downloadInfo) {
                    Log.d("[Debug]", "FileDownloader.onDownloadCompleted: "+downloadInfo);
                }

                @Override
                public void onDownloadError(String uuid, FileDownloadInfo downloadInfo, String error) {
                    Log.d("[Debug]", "FileDownloader.onDownloadError: "+downloadInfo);
                }

                @Override
                public void onDownloadStopped(String uuid, FileDownloadInfo downloadInfo) {
                    Log.d("[Debug]", "FileDownloader.onDownloadStoped: "+downloadInfo);
                }
            });
    }

    /**
     * Same as startDownloadInDir with downloadDir as the target.
     */
    public String startDownloadDefaultDir(@Nullable String uuid, @NonNull String fileUrl, DownloadListener listener) {
        return startDownloadInDir(uuid, fileUrl, FileDownloader.this.downloadDir.getAbsolutePath(), listener);
    }

    // isFirstRequest为true时，下载请求不带RANGE头
    public String startDownloadWithFlag(boolean isFirstRequest,@Nullable String uuid, @NonNull String fileUrl,String localPath, DownloadListener listener){
        // Sets the shared static flag; the thread's own copy is set just before start below.
        initialRequest=isFirstRequest;

        Logger2.warn(TAG, " APKDOWNLOAD click startDownload uuid:" + uuid + " URL:" + fileUrl);
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            // A given uuid replaces any task with that id and deletes its file. With no uuid, a
            // timestamp id is made.
            removeExistingUuid(uuid);
        }

        DownloadTaskHolder taskHolder = new DownloadTaskHolder();
        FileDownloadInfo taskInfo = new FileDownloadInfo();
        taskInfo.fileId = uuid;
        taskInfo.fileUrl = fileUrl;
        if (TextUtils.isEmpty(localPath))
            localPath = FileDownloader.this.downloadDir.getAbsolutePath();
        String path = localPath;
        if (!path.endsWith(File.separator))
            path += File.separator;

        taskInfo.filePath = path + apkFileName(fileUrl);
        taskInfo.fileName = apkFileName(fileUrl);
        taskInfo.completeSize = 0L;
        taskInfo.totalSize = 0L;
        taskInfo.operateTime = System.currentTimeMillis();
        taskHolder.setInfo(taskInfo);

        DownloadThread task = new DownloadThread(taskInfo, listener);
        taskHolder.setTask(task);

        tasks.put(uuid, taskHolder);
        // Set before start() so the new thread is sure to see it; start() makes earlier writes
        // visible to the started thread.
        task.firstRequest = isFirstRequest;
        task.start();

        return uuid;
    }

    /**
     * 开始下载 - 指定下载路径，返回任务id
     */
    public String startDownloadInDir(@Nullable String uuid, @NonNull String fileUrl, String localPath, DownloadListener listener) {
        // Builds a fresh task in localPath, or downloadDir if empty, after removing any task with
        // the same uuid; returns the id used.
        Logger2.warn(TAG, " APKDOWNLOAD click startDownload uuid:" + uuid + " URL:" + fileUrl);
        if (TextUtils.isEmpty(uuid)) {
            uuid = Long.toString(System.currentTimeMillis());
        } else {
            removeExistingUuid(uuid);
        }

        DownloadTaskHolder taskHolder = new DownloadTaskHolder();
        FileDownloadInfo taskInfo = new FileDownloadInfo();
        taskInfo.fileId = uuid;
        taskInfo.fileUrl = fileUrl;
        if (TextUtils.isEmpty(localPath))
            localPath = FileDownloader.this.downloadDir.getAbsolutePath();
        String path = localPath;
        if (!path.endsWith(File.separator))
            path += File.separator;

        taskInfo.filePath = path + apkFileName(fileUrl);
        taskInfo.fileName = apkFileName(fileUrl);
        taskInfo.completeSize = 0L;
        taskInfo.totalSize = 0L;
        taskInfo.operateTime = System.currentTimeMillis();
        taskHolder.setInfo(taskInfo);

        DownloadThread task = new DownloadThread(taskInfo, listener);
        taskHolder.setTask(task);

        tasks.put(uuid, taskHolder);
        task.start();

        return uuid;
    }

    /**
     * Starts a new thread for a saved task. The thread sends a range from taskInfo.completeSize,
     * so the transfer continues from the bytes already on disk.
     */
    public String resumeDownload(@NonNull FileDownloadInfo taskInfo, DownloadListener listener) {
        Logger2.warn(TAG, " APKDOWNLOAD click resumeDownload uuid:" + taskInfo.fileId + " URL:" + taskInfo.fileUrl);
        // An existing holder keeps its stored info; only its thread is replaced, and the thread
        // works on the taskInfo passed in.
        DownloadTaskHolder taskHolder = tasks.get(taskInfo.fileId);
        if (taskHolder == null) {
            taskHolder = new DownloadTaskHolder();
            taskHolder.setInfo(taskInfo);
            tasks.put(taskInfo.fileId, taskHolder);
        }

        DownloadThread task = new DownloadThread(taskInfo, listener);
        taskHolder.setTask(task);
        task.start();

        return taskInfo.fileId;
    }

    /**
     * Asks the running transfer to stop and saves the paused status right away. The loop itself
     * stops only after its next read returns.
     */
    public boolean pauseDownload(FileDownloadInfo taskInfo) {
        Logger2.warn(TAG, " APKDOWNLOAD click pauseDownload uuid:" + taskInfo.fileId + " URL:" + taskInfo.fileUrl);
        DownloadTaskHolder taskHolder = tasks.get(taskInfo.fileId);
        if (taskHolder == null)
            return false;

        DownloadThread task = taskHolder.getTask();
        if (task != null) {
            try {
                task.setPaused(true);
                task.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            }
        }

        try {
            // Saving here gives paused status even if no thread is attached. The loop also writes
            // it again when it stops.
            taskInfo.status = DownloadStatus.statusPaused;
            DownloadDbManager.getInstance(context).getInfoDao().update(taskInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns true whenever a holder exists, whether or not a thread was running.
        return true;
    }

    public boolean cancelTask(long fileId) {
        // Looks up String.valueOf(fileId), so only tasks with purely numeric ids, such as
        // timestamp ids or "9999", can be found.
        DownloadTaskHolder taskHolder = tasks.get(String.valueOf(fileId));
        if (taskHolder == null)
            return false;

        DownloadThread task = taskHolder.getTask();
        if (task != null) {
            try {
                task.setPaused(true);
                task.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            }
        }

        FileDownloadInfo taskInfo = taskHolder.getInfo();
        if (taskInfo != null) {
            try {
                DownloadDbManager.getInstance(context).getInfoDao().delete(taskInfo);

                File file = new File(taskInfo.filePath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Removal happens after the row and file are deleted, even if those steps failed and were
        // only logged.
        tasks.remove(String.valueOf(fileId));

        return true;
    }

    /**
     * Same behaviour as cancelByUrl: the first task with this URL is stopped, its row and file
     * deleted, and its holder removed.
     */
    public boolean removeByUrl(String url) {
        boolean result = false;

        if (TextUtils.isEmpty(url))
            return result;

        Iterator<Map.Entry<String, DownloadTaskHolder>> iter = tasks.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, DownloadTaskHolder> entry = iter.next();
            if (entry == null)
                continue;

            DownloadTaskHolder holder = entry.getValue();
            if (holder == null)
                continue;

            FileDownloadInfo taskInfo = holder.getInfo();
            if (taskInfo == null)
                continue;

            if (TextUtils.equals(url, taskInfo.fileUrl)) {
                result = true;
                DownloadThread task = holder.getTask();
                if (task != null) {
                    try {
                        task.setPaused(true);
                        task.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                    }
                }

                try {
                    DownloadDbManager.getInstance(context).getInfoDao().delete(taskInfo);

                    File file = new File(taskInfo.filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                iter.remove();
                // 只移除第一个匹配的任务
                break;
            }
        }

        return result;
    }

    /**
     * Returns the info only when its status equals statusCompleted (2); an unknown id, a missing
     * info or any other status gives null.
     */
    @Nullable
    public FileDownloadInfo getCompletedTaskInfo(long fileId) {
        DownloadTaskHolder taskHolder = tasks.get(String.valueOf(fileId));
        if (taskHolder == null)
            return null;

        FileDownloadInfo taskInfo = taskHolder.getInfo();
        if (taskInfo == null)
            return null;

        if (taskInfo.status != DownloadStatus.statusCompleted)
            return null;

        return taskInfo;
    }

    @Nullable
    public String getFilePathById(long fileId) {
        // Returns the stored path whatever the status, so the file may be partial or absent.
        DownloadTaskHolder taskHolder = tasks.get(String.valueOf(fileId));
        if (taskHolder == null)
            return null;

        FileDownloadInfo taskInfo = taskHolder.getInfo();
        if (taskInfo == null)
            return null;
        return taskInfo.filePath;
    }

    @Nullable
    public FileDownloadInfo getTaskInfoByUuid(String uuid) {
        if (TextUtils.isEmpty(uuid))
            return null;

        // Scans the values instead of calling get, because the match is on info.fileId.
        Set<Map.Entry<String, DownloadTaskHolder>> entrySet = tasks.entrySet();
        for (Map.Entry<String, DownloadTaskHolder> entry : entrySet) {
            if (entry == null)
                continue;

            DownloadTaskHolder holder = entry.getValue();
            if (holder == null)
                continue;

            FileDownloadInfo taskInfo = holder.getInfo();
            if (taskInfo == null)
                continue;

            if (TextUtils.equals(uuid, taskInfo.fileId)) {
                return taskInfo;
            }
        }

        return null;
    }

    @Nullable
    public FileDownloadInfo getTaskInfoByUrl(String url) {
        if (TextUtils.isEmpty(url))
            return null;

        Set<Map.Entry<String, DownloadTaskHolder>> entrySet = tasks.entrySet();
        for (Map.Entry<String, DownloadTaskHolder> entry : entrySet) {
            if (entry == null)
                continue;

            DownloadTaskHolder holder = entry.getValue();
            if (holder == null)
                continue;

            FileDownloadInfo taskInfo = holder.getInfo();
            if (taskInfo == null)
                continue;

            // The concurrent map has no fixed iteration order, so if several tasks share a URL,
            // which one comes back is not defined.
            if (TextUtils.equals(url, taskInfo.fileUrl)) {
                return taskInfo;
            }
        }

        return null;
    }

    /**
     * Same URL scan as getTaskInfoByUrl, returning only the path.
     */
    @Nullable
    public String getFilePathByUrl(String url) {
        if (TextUtils.isEmpty(url))
            return null;

        Set<Map.Entry<String, DownloadTaskHolder>> entrySet = tasks.entrySet();
        for (Map.Entry<String, DownloadTaskHolder> entry : entrySet) {
            if (entry == null)
                continue;

            DownloadTaskHolder holder = entry.getValue();
            if (holder == null)
                continue;

            FileDownloadInfo taskInfo = holder.getInfo();
            if (taskInfo == null)
                continue;

            if (TextUtils.equals(url, taskInfo.fileUrl)) {
                return taskInfo.filePath;
            }
        }

        return null;
    }


    /**
     * Runs one download. run() only enqueues the request and then ends; the body is read and
     * written on the HTTP client's callback thread, which reads and writes the fields below.
     */
    public final static class DownloadThread extends Thread {
        @NonNull
        public FileDownloadInfo taskInfo;
        /**
         * Opened inside the callback and closed in its finally block.
         */
        public RandomAccessFile file;
        public DownloadListener listener;
        /**
         * Write offset into the target file. It starts from the saved completeSize and grows with
         * each chunk.
         */
        public long downloadedBytes;
        /**
         * Volatile because it is set by caller threads and read by the callback thread before each
         * write.
         */
        public volatile boolean paused = false;
        /**
         * When true, the request has no range header and the row is not inserted into the
         * database.
         */
        private boolean firstRequest;

        public DownloadThread(@NonNull FileDownloadInfo taskInfo, DownloadListener listener) {
            super("app_fileDownld");
            this.downloadedBytes = 0;
            this.file = null;
            this.taskInfo = taskInfo;
            this.listener = listener;
            this.paused = false;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        private void download() {
            try {
                // Inserts the info only for range requests whose row does not exist yet.
                if (firstRequest|| DownloadDbManager.getInstance(getContext()).getInfoDao().hasKey(taskInfo)) {
                } else {
                    DownloadDbManager.getInstance(getContext()).getInfoDao().insert(taskInfo);
                }
                downloadedBytes = taskInfo.completeSize;
                // An out-of-range saved offset restarts at byte 0; for example completeSize 5,000
                // with totalSize 4,000 gives 0, while 500 of 1,000 resumes at 500.
                if ((downloadedBytes < 0) || (downloadedBytes > taskInfo.totalSize))
                    downloadedBytes = 0;

                Logger2.info(TAG, " APKDOWNLOAD THREAD mDownloadInfo=" + taskInfo.toString());
                Request request;
                if (firstRequest){
                    request = new Request.Builder()
                            .url(taskInfo.fileUrl)
                            .build();
                    // Clears the shared static flag, not this thread's own firstRequest field.
                    setInitialRequest(false);
                }else {
                    // Asks the server for everything from the saved offset; with offset 500 the
                    // header value is "bytes=500-".
                    request = new Request.Builder()
                            .url(taskInfo.fileUrl)
                            .header("RANGE", "bytes=" + downloadedBytes + "-")
                            .build();
                }

                getHttpClient().connectTimeoutMillis();
                getHttpClient().newCall(request).enqueue(new Callback() {
                    // Both timers start at 0, so the first chunk always reports progress and saves
                    // once.
                    long lastProgressTime = 0;
                    long lastSaveTime = 0;

                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        updateStatus(taskInfo, DownloadStatus.statusFailed);
                        if (listener != null)
                            listener.onDownloadError(taskInfo.fileId, taskInfo, e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        try {
                            // Only 200 (full body) and 206 (partial body) are accepted; any other
                            // code marks the task failed and closes the response.
                            if (!(response.code() == 200 || response.code() == 206)) {
                                updateStatus(taskInfo, DownloadStatus.statusFailed);
                                if (listener != null)
                                    listener.onDownloadError(taskInfo.fileId, taskInfo, "code:" + response.code());
                                response.close();
                                return;
                            }
                            // A 200 reply sends the whole file, so writing restarts at offset 0
                            // instead of the requested one.
                            if (response.code() == 200)
                                downloadedBytes = 0L;

                            final byte[] buf = new byte[4096];
                            is = response.body().byteStream();
                            long fileLength = response.body().contentLength();
                            // The total is the offset plus the body length. For example, resuming
                            // at 1,000,000 with a 3,000,000-byte body gives 4,000,000.
                            taskInfo.totalSize = downloadedBytes + fileLength;
                            long resposneLen = taskInfo.totalSize;
                            File targetFile = new File(taskInfo.filePath);
                            // If the target file is gone, it is created empty and the offset reset
                            // to 0, since no earlier bytes exist to continue from.
                            if (!targetFile.exists()) {
                                boolean created = targetFile.createNewFile();
                                if (!created) {
                                    updateStatus(taskInfo, DownloadStatus.statusFailed);
                                    if (listener != null)
                                        listener.onDownloadError(taskInfo.fileId, taskInfo, "CreateFileFailed");
                                    return;
                                }
                                downloadedBytes = 0L;
                            }

                            file = new RandomAccessFile(targetFile, "rw");
                            // Positions the write at the resume offset, so new bytes follow those
                            // already on disk.
                            file.seek(downloadedBytes);
                            int len;
                            while (true) {
                                len = is.read(buf);
                                if (len == -1) {
                                    break;
                                }

                                // Checked after each read and before writing. On pause the chunk
                                // just read is dropped, and returning still runs the finally
                                // block, which closes the stream and file.
                                if (paused) {
                                    updateStatus(taskInfo, DownloadStatus.statusPaused);
                                    if (listener != null)
                                        listener.onDownloadStopped(taskInfo.fileId, taskInfo);
                                    return;
                                }

                                file.write(buf, 0, len);
                                downloadedBytes += len;
                                // Caps completeSize at the computed total, so saved progress never
                                // goes beyond it.
                                taskInfo.completeSize = (downloadedBytes < resposneLen) ? downloadedBytes : resposneLen;

                                // Percent from a float ratio: 2,000,000 of 4,000,000 bytes gives
                                // 50.
                                int progress = (int) ((1.0f * downloadedBytes / resposneLen) * 100);
                                long currentTimeMs = System.currentTimeMillis();
                                // Progress callbacks are limited to one per second, while every
                                // chunk still updates completeSize.
                                if (currentTimeMs - lastProgressTime >= 1000) {
                                    lastProgressTime = currentTimeMs;
                                    taskInfo.status = DownloadStatus.statusDownloading;
                                    if (listener != null)
                                        listener.onDownloadProgress(taskInfo.fileId, taskInfo, progress);
                                }

                                // Progress is saved to the database at most every three seconds,
                                // which limits writes. On a crash the saved offset can trail the
                                // bytes on disk by up to that interval.
                                if (currentTimeMs - lastSaveTime >= 3000) {
                                    lastSaveTime = currentTimeMs;
                                    updateStatus(taskInfo, DownloadStatus.statusDownloading);
                                }
                            }

                            // Reached only when the stream reports end of input without a pause.
                            updateStatus(taskInfo, DownloadStatus.statusCompleted);
                            if (listener != null)
                                listener.onDownloadCompleted(taskInfo.fileId, taskInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            updateStatus(taskInfo, DownloadStatus.statusFailed);
                            if (listener != null)
                                listener.onDownloadError(taskInfo.fileId, taskInfo, e.getMessage());
                        } finally {
                            // Runs on every exit from the try block, including pause and error
                            // returns, so the stream and file handle are released.
                            if (is != null)
                                is.close();
                            if (file != null)
                                file.close();
                        }
                    }
                });

            } catch (Exception e) {
                // Covers errors raised before the request is enqueued, such as a database failure
                // or a bad URL, and marks the task failed.
                e.printStackTrace();
                updateStatus(taskInfo, DownloadStatus.statusFailed);
                if (listener != null)
                    listener.onDownloadError(taskInfo.fileId, taskInfo, e.getMessage());
            }
        }

        /**
         * All the thread's work is in download(), which returns once the request is queued.
         */
        @Override
        public void run() {
            download();
        }
    }


    /**
     * Callbacks come from the HTTP client's background thread or the download thread, never from a
     * thread chosen by the caller.
     */
    public interface DownloadListener {
        /**
         * Sent at most once per second; percent is derived from downloaded bytes over the computed
         * total.
         */
        void onDownloadProgress(String uuid, FileDownloadInfo downloadInfo, int percent);

        /**
         * Sent once, after the status has been saved as completed.
         */
        void onDownloadCompleted(String uuid, FileDownloadInfo downloadInfo);

        /**
         * error holds the exception message, "code:" plus the HTTP status, or "CreateFileFailed".
         */
        void onDownloadError(String uuid, FileDownloadInfo downloadInfo, String error);

        /**
         * Sent when the transfer loop sees the paused flag, after the paused status has been
         * saved.
         */
        void onDownloadStopped(String uuid, FileDownloadInfo downloadInfo);
    }
}
