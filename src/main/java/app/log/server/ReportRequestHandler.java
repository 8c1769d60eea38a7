/*
 * Handles log-report commands from LogRecord messages and uploads zipped app logs to a support
 * endpoint. Command 10 decodes report parameters, and submitReport runs a ReportUploadTask on a
 * new handler thread. The task zips the logs, posts them as multipart and resends once at once; if
 * that fails, it saves the parameters as a .report file under the log directory's report folder.
 * Command 13 runs checkFailedRequests, which, when its interval has passed, replays saved .report
 * files on a ThreadManager thread. Each file is deleted first, and a new one with a higher retry
 * count is saved if the send fails again.
 */
package app.log.server;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import app.httpdns.NetworkManager;
import app.log.LogConstants;
import app.log.message.LogRecord;
import app.log.message.MessageHeader;
import app.log.message.Response2;
import app.session.SessionData;
import app.util2.FileUtils2;
import app.util2.Logger2;

import com.rallerel.imgo.log.entity.ReportParamsData;
import com.rallerel.imgo.log.server.LogRequestHandler;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.task.http.MultiParts;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 处理日志上报的行为
 */
public class ReportRequestHandler implements RequestHandler {

    public static final String REPORT_URL = "https://support.api.example/mobile/report";
    public static final String REPORT_FILE_SUFFIX = ".report";
    public static final String TAG = "ReportRequestHandler";

    /**
     * ReportUploadTask copies this field when it is created, so each task sends the data that
     * submitReport set just before posting it.
     */
    public ReportParamsData pendingData;
    /**
     * Milliseconds of the last failed-report scan; it starts at 0, so the first check measures
     * from the epoch.
     */
    public long lastCheckTime;

    public static volatile ReportRequestHandler instance;

    public ReportRequestHandler() {
    }

    /**
     * Double-checked lazy creation; the volatile field makes a fully built instance visible to
     * other threads.
     */
    public static ReportRequestHandler getInstance() {
        if (instance == null) {
            synchronized (ReportRequestHandler.class) {
                if (instance == null) {
                    instance = new ReportRequestHandler();
                }
            }
        }
        return instance;
    }


    @Override
    public Response2 handleRequest(LogRecord record) {

        try {
            if (record != null && record.header != null) {
                Logger2.logDebug(TAG, "handleRequest start, request cmd = " + record.header.cmd);

                if (record.header.cmd == 13) {
                    checkFailedRequests();
                } else if (record.header.cmd == 10) {
                    submitReport(ReportParamsData.fromBytes(record.body));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        byte[] success = "OK".getBytes();
        return new Response2(new MessageHeader((byte) 20, success.length), success);
    }


    private String getReportDir() {
        String path = LogConstants.logDir;
        // Null when no log directory is set, which makes the retry scan return at once.
        return !TextUtils.isEmpty(path) ? path + "/report/" : null;
    }


    /**
     * A readable .report file is removed before its retry, and a failed retry writes the data,
     * with its raised count, into a new file. A count above LogConstants.maxRecords() is dropped
     * instead, and its zip is deleted. Files that fail to parse, or lack the suffix, stay in
     * place.
     */
    private void retryFailedReports() {

        Logger2.logDebug(TAG, "startCheck");

        String reportDir = getReportDir();

        if (TextUtils.isEmpty(reportDir)) {
            return;
        }

        File parent = new File(reportDir);
        if (!parent.exists() || !parent.isDirectory()) {
            return;
        }

        File[] files = parent.listFiles();
        for (int i = 0; i < files.length; i++) {
            ReportParamsData data = readReportFile(files[i]);
            if (data != null) {
                files[i].delete();
                if (data.getRetryCount() > LogConstants.maxRecords()) {
                    Logger2.logInfo(TAG, "over retry time, retry=" + data.getRetryCount());
                    deleteReportFile(data);
                } else {
                    data.setRetryCount(data.getRetryCount() + 1);
                    Response response = sendRequest(data);
                    if (response != null && response.code() >= 200 && response.code() < 300) {
                        if (isSuccessResponse(response)) {
                            Logger2.logDebug(TAG, "retry success, delete zip file");
                            deleteReportFile(data);
                        } else {
                            handleFailure(data);
                        }
                    } else {
                        Logger2.logDebug(TAG, "request report failed and return http code = " + (response == null ? -1 : response.code()));
                        handleFailure(data);
                    }
                }
            }
        }
    }


    private ReportParamsData readReportFile(File reportFile) {
        if (reportFile != null
                && reportFile.exists()
                && reportFile.canRead()
                && reportFile.getName().endsWith(REPORT_FILE_SUFFIX)) {
            ReportParamsData data = null;
            FileInputStream inputStream = null;
            byte[] array = new byte[(int) reportFile.length()];
            try {
                inputStream = new FileInputStream(reportFile);
                inputStream.read(array);
                data = ReportParamsData.fromBytes(array);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return data;
        }
        return null;
    }


    /**
     * Makes sure the report directory exists, replacing a plain file of that name. It then tries
     * five names of the form MM-dd-HH-mm-ss-N.report, where N is a random 0 to 999 plus the
     * attempt index. It returns the first name not already present, or null if all five exist.
     */
    private File createReportFile() {
        String reportDir = getReportDir();
        if (!TextUtils.isEmpty(reportDir)) {
            File parent = new File(reportDir);
            if (!parent.exists()) {
                parent.mkdirs();
            } else if (!parent.isDirectory()) {
                parent.delete();
                parent.mkdirs();
            }
        }

        int tryCount = 5;
        for (int i = 0; i < tryCount; i++) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-HH-mm-ss-");
            int random = (int) (Math.random() * 1000.0D + i);
            String reportZipName = sdf.format(new Date(System.currentTimeMillis())) + String.valueOf(random) + REPORT_FILE_SUFFIX;
            File fileName = new File(reportDir + "/" + reportZipName);
            if (!fileName.exists()) {
                try {
                    fileName.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Returned even when createNewFile threw; saveToFile checks exists and canWrite
                // before writing.
                return fileName;
            }
        }
        return null;
    }

    private void saveToFile(ReportParamsData data) {
        if (data == null) {
            return;
        }
        // If no writable file can be made, the data is not saved and no error is reported.
        File file = createReportFile();
        if (file != null && file.exists() && file.canWrite()) {
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                outputStream.write(data.toBytes());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Attaches the file at the data's path as the appLog part when it is readable, then posts the
     * multipart body. The client comes from the shared NetworkManager client via newBuilder, so
     * its other settings carry over. Returns null for an empty path or on any error.
     */
    private Response sendRequest(ReportParamsData data) {
        if (data != null && !TextUtils.isEmpty(data.getFilePath())) {
            try {
                MultiParts multiParts = data.getMultiParts();
                File reportFile = new File(data.getFilePath());
                Log.i("jdoe", "report  sendRequest: filepath = " + data.getFilePath());
                boolean isExists = reportFile.exists();
                boolean canRead = reportFile.canRead();
                if (isExists && canRead) {
                    byte[] fileBuffer = FileUtils2.readBytes(reportFile);
                    multiParts.put("appLog", reportFile.getName(), fileBuffer, reportFile);
                }
                ImgoHttpParams params = new ImgoHttpParams();
                params.setMultiParts(multiParts);
                Request.Builder builder = new Request.Builder().url(REPORT_URL);
                OkHttpClient.Builder clientBuilder = NetworkManager.getClient().newBuilder();
                // 300000 ms gives five-minute connect and read timeouts.
                clientBuilder.connectTimeout(300000L, TimeUnit.MILLISECONDS);
                clientBuilder.readTimeout(300000L, TimeUnit.MILLISECONDS);
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder(multiParts.getBoundary());
                multiParts.writeTo(bodyBuilder);
                RequestBody body = bodyBuilder.build();
                builder.post(body);
                Request request = builder.build();
                Call call = clientBuilder.build().newCall(request);
                Response response = call.execute();
                return response;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * The task constructor copies pendingData, so it must be set before the task is created.
     * quitSafely lets the already-posted task run before the looper stops, so each call uses its
     * own short-lived thread.
     */
    public void submitReport(ReportParamsData param) {
        pendingData = param;
        HandlerThread handlerThread = new HandlerThread("reportThread");
        handlerThread.start();
        Handler mainHandler = new Handler(handlerThread.getLooper());
        mainHandler.post(new ReportUploadTask());
        handlerThread.quitSafely();
    }


    private void handleFailure(ReportParamsData data) {

        Logger2.logDebug(TAG, "ReportRequestHandler failed");
        saveToFile(data);
    }

    /**
     * Reads the body once. An err_code of 200, or of 400 or more, counts as final, so such reports
     * are deleted rather than saved for retry. Other codes, an empty body or bad JSON count as
     * failure.
     */
    private boolean isSuccessResponse(Response response) {
        boolean result = false;
        if (response != null) {
            try {
                String responseString = response.body().string();
                Logger2.logDebug(TAG, "repost response = " + responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    int status = (new JSONObject(responseString)).getInt("err_code");
                    if (status == 200 || status >= 400) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private void deleteReportFile(ReportParamsData data) {
        if (data != null && !TextUtils.isEmpty(data.getFilePath())) {
            File reportFile = new File(data.getFilePath());
            if (reportFile.exists()) {
                reportFile.delete();
            }
        }
    }

    private boolean isCheckIntervalPassed() {
        // Integer division by 60000 compares whole elapsed minutes with LogConstants.maxAgeDays();
        // e.g. 59999 ms since the last check counts as 0.
        long duration = System.currentTimeMillis() - lastCheckTime;

        return duration / 60000L > LogConstants.maxAgeDays();
    }


    public void checkFailedRequests() {
        Logger2.logDebug(TAG, "checkFailedRequestQueue");
        if (isCheckIntervalPassed()) {

            Logger2.logDebug(TAG, "checkFailedRequestQueue OverCheckInterval");
            // Set before the scan is queued, so a command that arrives soon after fails the
            // interval test and starts no second scan.
            lastCheckTime = System.currentTimeMillis();
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    retryFailedReports();
                }
            });
        }
    }


    public class ReportUploadTask implements Runnable {

        private final ReportParamsData taskData = ReportRequestHandler.this.pendingData;

        @Override
        public void run() {
            ReportParamsData pendingData = taskData;

            if (pendingData != null) {
                try {
                    // For loginSource 1, a network diagnostic report is written before the logs
                    // are zipped.
                    if (SessionData.getInstance().loginSource == 1) {
                        LogRequestHandler.getInstance().writeNetDiagnoReport();
                    }
                    File reportLogZip = LogRequestHandler.getInstance().zipLogFiles();
                    if (reportLogZip != null && reportLogZip.exists()) {
                        pendingData.setFilePath(reportLogZip.getAbsolutePath());

                        Response response = sendRequest(pendingData);
                        // No response or a non-2xx reply triggers one immediate resend, and the
                        // first response is closed before it is replaced.
                        if (response == null || response.code() < 200 || response.code() >= 300) {
                            Logger2.logDebug(TAG, "request report failed and immediately retry once");
                            if (response != null) {
                                response.close();
                            }
                            response = sendRequest(pendingData);
                        }

                        // On confirmed success both the zip and the report log file are removed.
                        // Otherwise the parameters, including the zip path, are saved for a later
                        // checkFailedRequests scan.
                        if (response != null && response.code() >= 200 && response.code() < 300) {
                            if (isSuccessResponse(response)) {
                                Logger2.logDebug(TAG, "request report success and delete zip file");
                                deleteReportFile(pendingData);
                                LogRequestHandler.getInstance().deleteReportLogFile();

                            } else {
                                handleFailure(pendingData);
                            }
                        } else {
                            Logger2.logDebug(TAG, "request report failed and return http code = " + (response == null ? -1 : response.code()));
                            if (response != null) {
                                response.close();
                            }
                            handleFailure(pendingData);
                        }
                    } else {
                        // Without a zip nothing is sent and nothing is saved for retry.
                        Logger2.logDebug(TAG, "request report log zip File is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
