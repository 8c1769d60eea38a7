package app.download;

import app.download.db.FileDownloadInfo;

/** A download known to FileDownloader: its stored info and the thread running it, if any. */
public class DownloadTaskHolder {
    private FileDownloadInfo info;
    private FileDownloader.DownloadThread task;

    public FileDownloadInfo getInfo() {
        return info;
    }

    public void setInfo(FileDownloadInfo info) {
        this.info = info;
    }

    public FileDownloader.DownloadThread getTask() {
        return task;
    }

    public void setTask(FileDownloader.DownloadThread task) {
        this.task = task;
    }
}
