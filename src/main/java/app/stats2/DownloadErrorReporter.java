/*
 * Sends a download failure as an app error record with the fixed code 05.000001, the given message
 * and the download info's string form, through StatisticsReporter.reportImgoError; a null download
 * info sends nothing.
 */
package app.stats2;

import app.download.db.FileDownloadInfo;

import com.rallerel.imgo.vod.ImgoErrorStatisticsData;

public class DownloadErrorReporter {

    public static void reportDownloadError(FileDownloadInfo downloadInfo, String errorMsg) {
        if (downloadInfo == null) return;
        ImgoErrorStatisticsData.ErrorStatisticsBuilder builder = new ImgoErrorStatisticsData.ErrorStatisticsBuilder()
                .setErrorCode("05.000001")
                .setErrorMsg(errorMsg);
        builder.addParam("DownloadInfo", downloadInfo.toString());
        StatisticsReporter.getInstance().reportImgoError(builder.build());
    }

}
