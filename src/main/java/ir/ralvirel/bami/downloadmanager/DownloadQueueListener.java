/*
 * Callbacks for changes in the download queue, each passing the affected DownloadItem except
 * clearAll, which takes no item.
 */
package ir.ralvirel.bami.downloadmanager;

import ir.ralvirel.bami.downloadmanager.db.DownloadItem;

public interface DownloadQueueListener {
    void onTaskAdded(DownloadItem downloadUnit);

    void onTaskStarted(DownloadItem downloadUnit);

    void onTaskUpdated(DownloadItem downloadUnit);

    void onTaskFinished(DownloadItem downloadUnit);

    void clearAll();

    void onTaskFailed(DownloadItem downloadUnit);
}
