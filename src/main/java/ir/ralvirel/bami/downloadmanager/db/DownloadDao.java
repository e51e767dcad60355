package ir.ralvirel.bami.downloadmanager.db;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Storage access for download records. The ById-and-path lookups take a package name;
 * findAllByIdAndPath returns every match, findByIdAndPath one.
 */
public interface DownloadDao {
   DownloadItem findByIdAndPath(int downloadID, String packageName);

   List<DownloadItem> getAll();

   int getDownloadManagerId(int fileId);

   List<DownloadItem> getByStatus(int status);

   DownloadItem findByRecordId(int recordId);

   DownloadItem findByDownloadManagerId(int downloadManagerId);

   void deleteByFileIdAndUser(int fileId, String user);

   LiveData<DownloadItem> observeDownload(int downloadID, String packageName);

   LiveData<List<DownloadItem>> observeByUser(String user);

   List<DownloadItem> findAllByIdAndPath(int downloadID, String packageName);

   void insert(DownloadItem downloadItem);

   void update(DownloadItem downloadItem);

   void delete(DownloadItem downloadItem);
}
