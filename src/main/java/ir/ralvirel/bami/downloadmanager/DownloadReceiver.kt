/*
 * Handles DownloadManager broadcasts: when the download notification is clicked, it opens the
 * detail screen for the first download record whose status is 3. It reads the records through the
 * download DAO of the shared AppDatabase instance and passes that record's productId as the
 * "notifProductId" extra.
 */
package ir.ralvirel.bami.downloadmanager

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import ir.ralvirel.bami.data.local.database.AppDatabase
import ir.ralvirel.bami.presentation.detail.DetailActivity

class DownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
        } else if (action == DownloadManager.ACTION_NOTIFICATION_CLICKED &&
            AppDatabase.getInstance().downloadDao.getByStatus(3) != null
        ) {
            val downloadingItems =
                AppDatabase.getInstance().downloadDao.getByStatus(3)
            // An empty status-3 list leaves no product to show, so the receiver returns without
            // starting anything.
            if (downloadingItems != null && downloadingItems.isEmpty()) return
            val notifProductId =
                AppDatabase.getInstance().downloadDao.getByStatus(3)
                    ?.get(0)?.productId
            val intent = Intent(context, DetailActivity::class.java)
            Log.d("DownloadReceiver", "onReceive $action $notifProductId")
            intent.putExtra("notifProductId", notifProductId)
            // A receiver's context has no activity task, so NEW_TASK is required here; CLEAR_TASK
            // also replaces any existing stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context?.startActivity(intent)
        }
    }
}
