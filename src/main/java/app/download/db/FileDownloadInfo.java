package app.download.db;

/**
 * One download kept by FileDownloader in its database (FileDownloadInfoDao): what is fetched,
 * where to, how far it got and its FileDownloader.DownloadStatus.
 */
public class FileDownloadInfo {
    public String fileId;
    public String fileUrl;
    public String filePath;
    public String fileName;
    public long completeSize;
    public long totalSize;
    public long operateTime;
    public int status;

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String toString() {
        return "FileDownloadInfo{fileId=" + fileId + ", fileUrl=" + fileUrl + ", filePath=" + filePath
                + ", completeSize=" + completeSize + ", totalSize=" + totalSize + ", status=" + status + "}";
    }
}
