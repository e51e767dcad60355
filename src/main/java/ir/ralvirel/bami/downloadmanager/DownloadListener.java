/*
 * Callbacks a download reports as its task moves through pending, started, progress, paused,
 * completed, failed and cancelled states.
 */
package ir.ralvirel.bami.downloadmanager;

public interface DownloadListener {
     void onPending(DownloadTask task);

     void onStarted(DownloadTask task);

     void onProgress(DownloadTask task);

     void onPaused(DownloadTask task);

     void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task);

     void onCancelled(DownloadTask task);
 }
