/*
 * Read-only view of one download: its ids, file name and path, byte counts, status and error,
 * product and user details, and attached subtitles. setWatchedLength is the only setter, letting
 * callers update the watched length after the task exists.
 */
package ir.ralvirel.bami.downloadmanager;

import ir.ralvirel.bami.data.local.database.d.SubtitleEntity;

import java.util.List;

public interface DownloadTask {
    Integer getDownloadId();

    String getPackageName();

    String getFileName();

    String getPath();

    List<SubtitleEntity> getSubtitles();

    Integer getTotalBytes();

    Integer getSoFarBytes();

    Integer getTotalDownloaded();

    String getDownloadError();

    Integer getStatus();

    Integer getFileId();

    String getUser();

    String getProductName();

    Integer getProductId();

    Integer getProductType();

    String getUrl();

    String getHashKey();

    String getAvatar();

    String getTime();

    Long getWatchedLength();

    void setWatchedLength(Long length);
}
