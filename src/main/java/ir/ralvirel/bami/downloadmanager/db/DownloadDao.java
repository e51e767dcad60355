package ir.ralvirel.bami.downloadmanager.db;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Storage access for download records. The lookups by file or product take the user;
 * findAllByProductIdAndUser returns every match, findByFileIdAndUser one.
 */
public interface DownloadDao {
   DownloadItem findByFileIdAndUser(int fileId, String userId);

   List<DownloadItem> getAll();

   int getDownloadManagerId(int fileId);

   List<DownloadItem> getByStatus(int status);

   DownloadItem findByRecordId(int recordId);

   DownloadItem findByDownloadManagerId(int downloadManagerId);

   void deleteByFileIdAndUser(int fileId, String user);

   LiveData<DownloadItem> observeDownload(int fileId, String userId);

   LiveData<List<DownloadItem>> observeByUser(String user);

   List<DownloadItem> findAllByProductIdAndUser(int productId, String userId);

   void insert(DownloadItem downloadItem);

   void update(DownloadItem downloadItem);

   void delete(DownloadItem downloadItem);
}
