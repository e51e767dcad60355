/*
 * Keeps download rows in the app database and feeds them one at a time to DownloadService, which
 * uses the system DownloadManager. addDownloadTask stores a row with status 5, and
 * checkDownloadsDatabase passes a queued row to DownloadStarter only when no row is running (3),
 * pending (2) or paused (1). DownloadStarter sets that row to 2, starts the service with a
 * Download intent and registers a DownloadStatusHandler. The handler then writes each reported
 * state back to the row, forwards it to the public callback and re-checks the queue. The
 * companion's application must be set through initDownloadManager first: database writes are
 * skipped without it, and system service lookups need it.
 */
package ir.ralvirel.bami.downloadmanager

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ir.ralvirel.bami.R
import ir.ralvirel.bami.data.local.database.AppDatabase
import ir.ralvirel.bami.data.local.database.d.SubtitleEntity
import ir.ralvirel.bami.downloadmanager.db.DownloadItem
import ir.ralvirel.bami.presentation.detail.DetailActivity

class AndroidDownloadManager {

    companion object ContextProvider {
        private var instance: AndroidDownloadManager? = null
        private var application: Application? = null
        private var activity: Activity? = null
        fun getApplication(): Application? {
            return application
        }

        fun getActivity(): Activity? {
            return activity
        }
    }

    /**
     * Set by addDownloadTask to the last row it built. clearAll and cancelAllDownloads use its
     * user to choose which rows to delete, so that user is null until this object has added a
     * task.
     */
    private var downloadModel: DownloadItem? = null
    var callback: DownloadListener? = null
    /**
     * Last intent used to start DownloadService. stopDownloadService can only stop a service
     * started through it. setDownloadManagerCallback registers a handler only while it is still
     * null.
     */
    var serviceIntent: Intent? = null

    // init and register activity lifecycle callback on application
    fun initDownloadManager(iApplication: Application?): AndroidDownloadManager {
        Log.d("AndroidDownloadManager", "initDownloadManager $iApplication $instance")
        // The application is stored once per process, so later calls with another application are
        // ignored and the lifecycle callback is registered once. The callback runs
        // updateDownloadDatabase on the object that made this first call, not on the returned
        // instance.
        if (application == null) {
            application = iApplication
            application?.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {

                override fun onActivityCreated(p0: Activity, p1: Bundle?) {
                    Log.d("AndroidDownloadManager", "onActivityCreated")
                }

                override fun onActivityDestroyed(p0: Activity) {
                    Log.d("AndroidDownloadManager", "onActivityDestroyed")
                }

                override fun onActivityPaused(p0: Activity) {
                    Log.d("AndroidDownloadManager", "onActivityPaused")

                }

                override fun onActivityResumed(p0: Activity) {
                    Log.d("AndroidDownloadManager", "onActivityResumed")

                }

                override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
                    Log.d("AndroidDownloadManager", "onActivitySaveInstanceState")

                }

                // Runs whenever any activity of the app starts. Each start re-reads every row and
                // re-queries the system service for each one.
                override fun onActivityStarted(p0: Activity) {
                    Log.d("AndroidDownloadManager", "onActivityStarted")

                    // check download list status
                    updateDownloadDatabase()

                }

                override fun onActivityStopped(p0: Activity) {
                    Log.d("AndroidDownloadManager", "onActivityStopped")

                }

            })
        }

        // Runs on every call, even when the application was already set, so rows are brought up to
        // date before the instance is returned.
        updateDownloadDatabase()

        // Whatever object this is called on, the caller gets the single companion-held instance,
        // which is created on the first call.
        if (instance == null) {
            instance = AndroidDownloadManager()
        }
        return instance!!
    }

    private fun updateDownloadDatabase() {
        Log.d("AndroidDownloadManager", "updateDownloadDatabase application $application")
        // The queue check runs before the rows are refreshed below, so it decides from the
        // statuses as last stored.
        checkDownloadsDatabase(DownloadStarter())

        AppDatabase.getInstance().downloadDao.getAll()?.let {

            for (i in 0 until it.size) {
                Log.d(
                    "AndroidDownloadManager",
                    "updateDownloadDatabase ${it.size} $i ${it[i].recordId?.toLong()}"
                )

                // This listener only writes the refreshed row back. It never notifies callback or
                // starts the service. queryDownloadStatus never calls clearAll, so that method
                // only logs.
                queryDownloadStatus(
                    it[i].recordId?.toLong(),
                    object : DownloadQueueListener {

                        override fun onTaskAdded(updatedDb: DownloadItem?) {
                            updateDownloadModel(updatedDb)
                        }

                        override fun onTaskFailed(updatedDb: DownloadItem?) {
                            Log.d("AndroidDownloadManager", "checkDownloadListStatus downloadPending")

                            updateDownloadModel(updatedDb)

                        }

                        override fun onTaskFinished(updatedDb: DownloadItem?) {
                            Log.d("AndroidDownloadManager", "checkDownloadListStatus downloadPaused")

                            updateDownloadModel(updatedDb)

                        }

                        override fun clearAll() {
                            Log.d("AndroidDownloadManager", "checkDownloadListStatus downloadCanceled")

                        }

                        override fun onTaskStarted(updatedDb: DownloadItem?) {
                            Log.d("AndroidDownloadManager", "checkDownloadListStatus downloadFailed ")

                            updateDownloadModel(updatedDb)

                        }

                        override fun onTaskUpdated(updatedDb: DownloadItem?) {
                            Log.d("AndroidDownloadManager", "checkDownloadListStatus downloadRunning")

                            updateDownloadModel(updatedDb)

                        }

                    })
            }
        }
    }

    /**
     * Looks up a row, asks the system DownloadManager about that row's stored downloadId, copies
     * the status, reason and byte counts into the row and calls exactly one listener method.
     * Nothing is called when the row, its downloadId or the cursor row is missing. The application
     * must be set, because the non-null cast fails on null.
     */
    private fun queryDownloadStatus(id: Long?, listener: DownloadQueueListener?) {
        Log.d("AndroidDownloadManager", "setDownloadStatusListener application $application")

        val manager: DownloadManager =
            application?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The caller passes a row's recordId, which is looked up here as an Int through
        // findByDownloadManagerId.
        val updatedDb = id?.let { AppDatabase.getInstance().downloadDao.findByDownloadManagerId(it.toInt()) }
        Log.d(
            "AndroidDownloadManager",
            "setDownloadStatusListener $id ${updatedDb?.status} ${updatedDb?.downloadId} ${updatedDb?.recordId} ${updatedDb?.watchedLength}"
        )

        val query = updatedDb?.downloadId?.let { DownloadManager.Query().setFilterById(it.toLong()) }
        val c = query?.let { manager.query(it) }
        // The query filters by a single id, so only the first cursor row is read.
        c?.moveToFirst()
        if (c == null || c.count == 0) {
        } else {
            val downloadId = c?.getInt(c.getColumnIndex(DownloadManager.COLUMN_ID))
            val status = c?.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
            val reason = c?.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON))
            // Stays empty for pending, running and successful downloads, and for reason codes not
            // listed below.
            var reasonText = ""
            val soFarDownload = c?.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val totalSize = c?.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))

            // The mapping is FAILED to 0 with onTaskStarted, PAUSED to 1 with onTaskFinished,
            // PENDING to 2 with onTaskFailed, RUNNING to 3 with onTaskUpdated, and SUCCESSFUL to 4
            // with onTaskAdded. Any other status leaves the row unchanged and calls nothing. For
            // example, a paused download waiting for Wi-Fi yields status 1 and downloadError
            // "PAUSED_QUEUED_FOR_WIFI".
            when (status) {
                DownloadManager.STATUS_FAILED -> {

                    // The reason code is stored as the name of its constant, for example
                    // ERROR_INSUFFICIENT_SPACE becomes "ERROR_INSUFFICIENT_SPACE".
                    when (reason) {
                        DownloadManager.ERROR_CANNOT_RESUME -> reasonText = "ERROR_CANNOT_RESUME"
                        DownloadManager.ERROR_DEVICE_NOT_FOUND -> reasonText =
                            "ERROR_DEVICE_NOT_FOUND"
                        DownloadManager.ERROR_FILE_ALREADY_EXISTS -> reasonText =
                            "ERROR_FILE_ALREADY_EXISTS"
                        DownloadManager.ERROR_FILE_ERROR -> reasonText = "ERROR_FILE_ERROR"
                        DownloadManager.ERROR_HTTP_DATA_ERROR -> reasonText =
                            "ERROR_HTTP_DATA_ERROR"
                        DownloadManager.ERROR_INSUFFICIENT_SPACE -> reasonText =
                            "ERROR_INSUFFICIENT_SPACE"
                        DownloadManager.ERROR_TOO_MANY_REDIRECTS -> reasonText =
                            "ERROR_TOO_MANY_REDIRECTS"
                        DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> reasonText =
                            "ERROR_UNHANDLED_HTTP_CODE"
                        DownloadManager.ERROR_UNKNOWN -> reasonText = "ERROR_UNKNOWN"
                    }
                    updatedDb?.downloadId = downloadId
                    updatedDb?.status = 0
                    updatedDb?.soFarBytes = soFarDownload
                    updatedDb?.totalBytes = totalSize
                    updatedDb?.downloadError = reasonText

                    listener?.onTaskStarted(updatedDb)

                }
                DownloadManager.STATUS_PAUSED -> {

                    when (reason) {
                        DownloadManager.PAUSED_QUEUED_FOR_WIFI -> reasonText =
                            "PAUSED_QUEUED_FOR_WIFI"
                        DownloadManager.PAUSED_UNKNOWN -> reasonText = "PAUSED_UNKNOWN"
                        DownloadManager.PAUSED_WAITING_FOR_NETWORK -> reasonText =
                            "PAUSED_WAITING_FOR_NETWORK"
                        DownloadManager.PAUSED_WAITING_TO_RETRY -> reasonText =
                            "PAUSED_WAITING_TO_RETRY"
                    }
                    updatedDb?.downloadId = downloadId
                    updatedDb?.status = 1
                    updatedDb?.soFarBytes = soFarDownload
                    updatedDb?.totalBytes = totalSize
                    updatedDb?.downloadError = reasonText

                    listener?.onTaskFinished(updatedDb)
                }
                DownloadManager.STATUS_PENDING -> {
                    updatedDb?.downloadId = downloadId
                    updatedDb?.status = 2
                    updatedDb?.soFarBytes = soFarDownload
                    updatedDb?.totalBytes = totalSize
                    updatedDb?.downloadError = reasonText

                    listener?.onTaskFailed(updatedDb)
                }

                DownloadManager.STATUS_RUNNING -> {
                    updatedDb?.downloadId = downloadId
                    updatedDb?.status = 3
                    updatedDb?.soFarBytes = soFarDownload
                    updatedDb?.totalBytes = totalSize
                    updatedDb?.downloadError = reasonText

                    listener?.onTaskUpdated(updatedDb)
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    updatedDb?.downloadId = downloadId
                    updatedDb?.status = 4
                    updatedDb?.soFarBytes = soFarDownload
                    updatedDb?.totalBytes = totalSize
                    updatedDb?.downloadError = reasonText

                    listener?.onTaskAdded(updatedDb)
                }
            }
        }
        // Closes the cursor whether or not it held a row.
        c?.close()
    }

    /**
     * Stores the listener. If this object has not built a service intent yet, it registers a new
     * handler with DownloadService. It then reattaches to a download that is already running.
     */
    fun setDownloadManagerCallback(listener: DownloadListener?) {
        Log.d("AndroidDownloadManager", "setDownloadManagerCallback")
        callback = listener
        if (serviceIntent == null) {
            DownloadService.intents.setQueueListener(DownloadStatusHandler())
        }
        showRunningDownloadStatus()
    }


    private fun showRunningDownloadStatus() {
        Log.d("AndroidDownloadManager", "showRunningDownloadStatus ${application} ${getRunningDownloads()?.size}")

        // This only happens when exactly one row has status 3. With zero or several running rows,
        // no Callback intent is sent. Each getRunningDownloads call here runs a separate database
        // query.
        if (getRunningDownloads()?.size == 1) {
            serviceIntent = DownloadService.intents.buildIntent(
                DownloadService.DownloadServiceAction.Callback,
                application,
                getRunningDownloads()?.get(0)?.recordId,
                getRunningDownloads()?.get(0)?.downloadId,
                getRunningDownloads()?.get(0)?.url,
                getRunningDownloads()?.get(0)?.path,
                getRunningDownloads()?.get(0)?.fileName
            )

            application?.startService(serviceIntent)
        }
    }

    /**
     * Receives events from DownloadService. Each method persists the row and forwards it to
     * callback under a different name: onTaskAdded goes to onStarted, onTaskStarted to onProgress,
     * onTaskUpdated to onFailed, onTaskFinished to onCancelled, onTaskFailed to onPaused, and
     * clearAll to onPending. Listeners must follow this mapping.
     */
    private inner class DownloadStatusHandler : DownloadQueueListener {

        override fun onTaskAdded(downloadItem: DownloadItem?) {
            Log.d("AndroidDownloadManager", "downloadSuccessful androidDownloadModel $downloadItem status  ${downloadItem?.status} ")
            // Only product types 1 and 2 have their file encrypted. The returned hashKey is set on
            // the item before the update below, so it is stored with the row.
            if (downloadItem?.productType == 1 || downloadItem?.productType == 2) {
                val fileEncryptUtil = FileEncryptUtil()
                Log.v("AndroidDownloadManager", "<< download complete. start encrypting >> !!")
                val hashKey = downloadItem?.path?.let { fileEncryptUtil.encryptDownloadedFile(it) }
                downloadItem?.hashKey = hashKey
            }
            updateDownloadModel(downloadItem)
            // Order matters here. The row with its hashKey is written first, then the listener is
            // told, then the service stops if nothing is queued, then the notification shows, and
            // finally the next queued row may start.
            callback?.onStarted(downloadItem)
            releaseDownloadManager()
            showCompleteNotification(downloadItem, "دانلود \"${downloadItem?.fileName}\" تمام شد")
            checkDownloadsDatabase(DownloadStarter())

        }

        override fun onTaskStarted(downloadItem: DownloadItem?) {
            updateDownloadModel(downloadItem)
            Log.d("AndroidDownloadManager", "downloadFailed")
            releaseDownloadManager()
            checkDownloadsDatabase(DownloadStarter())
            callback?.onProgress(downloadItem)
        }

        override fun onTaskUpdated(downloadItem: DownloadItem?) {
            updateDownloadModel(downloadItem)
            Log.d("AndroidDownloadManager", "downloadRunning ${downloadItem?.status} ${downloadItem?.recordId} ${downloadItem?.downloadId}")
            checkDownloadsDatabase(DownloadStarter())
            callback?.onFailed(downloadItem)
        }

        /**
         * Every row with status 3 is set to 6 and written before the listener sees it. The rows
         * for that file id and downloadModel's user are then deleted, and the queue is re-checked
         * after each one.
         */
        override fun clearAll() {
            Log.d("AndroidDownloadManager", "downloadCanceled")
            getRunningDownloads()?.let {
                Log.d("AndroidDownloadManager", "downloadCanceled ${it.size}")
                for (i in 0 until it.size) {
                    it[i].status = 6
                    updateDownloadModel(it[i])
                    callback?.onPending(it[i])
                    deleteDownloadsOfFile(it[i].fileId, downloadModel?.user)
                    checkDownloadsDatabase(DownloadStarter())
                    Log.d("AndroidDownloadManager", "downloadCanceled ${it[i].status}")

                }
            }
        }

        override fun onTaskFinished(downloadItem: DownloadItem?) {
            updateDownloadModel(downloadItem)
            Log.d("AndroidDownloadManager", "downloadPaused")
            checkDownloadsDatabase(DownloadStarter())
            callback?.onCancelled(downloadItem)
        }

        override fun onTaskFailed(downloadItem: DownloadItem?) {
            updateDownloadModel(downloadItem)
            Log.d("AndroidDownloadManager", "downloadPending")
            checkDownloadsDatabase(DownloadStarter())
            callback?.onPaused(downloadItem)
        }


    }


    /**
     * Inserts only the first list passed to execute, through watchTimeDao, on AsyncTask's
     * background thread.
     */
    private class SaveSubtitlesTask : AsyncTask<List<SubtitleEntity>, Void, Void>() {
        override fun doInBackground(vararg subtitles: List<SubtitleEntity>): Void? {
            AppDatabase.getInstance().watchTimeDao.insertAll(subtitles[0])
            return null
        }
    }

    /**
     * Starts one queued row. Setting it to 2 means the next checkDownloadsDatabase finds a pending
     * row and starts nothing else, which keeps at most one download handed to the service at a
     * time.
     */
    inner class DownloadStarter : QueueCallback {
        override fun onQueueReady(nextReady: DownloadItem?) {
            Log.d(
                "AndroidDownloadManager",
                "startDownload $application ${nextReady?.url} ${nextReady?.path} ${nextReady?.status} running ${getRunningDownloads()} pending ${getActiveDownloads()} inQueue ${getQueuedDownloads()} ${getPausedDownloads()} error ${getErrorDownloads()}"
            )

            // The value 2 is also what queryDownloadStatus writes for STATUS_PENDING, and it is
            // the value getActiveDownloads reads.
            nextReady?.status = 2
            updateDownloadModel(nextReady)
            // The previous service, if any, is stopped before serviceIntent is replaced. After the
            // replacement the old intent can no longer be used to stop it.
            stopDownloadService()
            serviceIntent = DownloadService.intents.buildIntent(
                DownloadService.DownloadServiceAction.Download,
                getApplication(),
                nextReady?.recordId,
                nextReady?.downloadId,
                nextReady?.url,
                nextReady?.path,
                nextReady?.fileName
            )
            application?.startService(serviceIntent)
            // A new handler is registered after the service start is requested.
            DownloadService.intents.setQueueListener(DownloadStatusHandler())

        }

        override fun onQueueEmpty() {
            Log.d("AndroidDownloadManager", "waitDownloadList")

        }
    }

    fun releaseDownloadManager() {
        // The service stops only when the status-5 query returns an empty list. A null result
        // keeps it running.
        if (getQueuedDownloads()?.isEmpty() == true) {
            val status = stopDownloadService()
            Log.d("AndroidDownloadManager", "releaseDownloadManager $status")
        }
    }

    /**
     * Returns false when no intent was built, null when application is null, and otherwise the
     * result of stopService.
     */
    private fun stopDownloadService(): Boolean? {
        Log.d("AndroidDownloadManager", "stopService ")
        var value: Boolean? = false
        if (serviceIntent != null) {
            value = application?.stopService(serviceIntent)
        }
        return value
    }

    /**
     * Builds a row from the task with the literals 0 and 5 in the constructor. That 5 is the
     * status that getQueuedDownloads and getWaitingDownloads query for, so the new row joins the
     * queue.
     */
    fun addDownloadTask(task: DownloadTask?) {
        Log.d("AndroidDownloadManager", "addDownloadTask ${task?.url} ${task?.path}")
        downloadModel = DownloadItem(
            0,
            task?.url,
            task?.path,
            5,
            task?.soFarBytes,
            task?.totalBytes,
            task?.downloadError,
            task?.productId,
            task?.productName,
            task?.productType,
            task?.fileId,
            task?.fileName,
            task?.avatar,
            task?.time,
            task?.watchedLength,
            task?.packageName,
            task?.user
        )
        saveDownloadModel(downloadModel)
        // Each subtitle entity in the task's list is changed in place to carry the task's fileId
        // and user before it is saved.
        task?.subtitles?.let {
            for (i in 0 until it.size) {
                it[i].apply {
                    fileId = task.fileId
                    user = task.user
                }
            }
            saveSubtitles(it)
        }
        // The listener hears onCompleted right after the insert, before any download has started.
        callback?.onCompleted(downloadModel)
        // With nothing running, pending or paused, this starts the new row at once. Otherwise it
        // waits until a handler event re-checks the queue.
        checkDownloadsDatabase(DownloadStarter())
    }

    /**
     * Calls onQueueReady only when no row has status 3, 2 or 1 and at least one has status 5.
     * Otherwise it calls onQueueEmpty. For example, one paused row and two queued rows give
     * onQueueEmpty, so the queue waits. If any query returns null, neither method runs.
     */
    private fun checkDownloadsDatabase(def: QueueCallback) {
        Log.d("checkDownloadsDatabase", "checkDownloadsDatabase application $application")

        getRunningDownloads()?.let { running ->
            getActiveDownloads()?.let { pending ->
                getPausedDownloads()?.let { paused ->
                    getQueuedDownloads()?.let { queued ->

                        if (running.isEmpty() && pending.isEmpty() && paused.isEmpty() && queued.isNotEmpty()) {
                            // Takes the first status-5 row in the order the dao returns them.
                            def.onQueueReady(getWaitingDownloads()?.get(0))
                        } else {
                            def.onQueueEmpty()
                        }
                    }
                }
            }
        }
    }

    private fun saveDownloadModel(downloadItem: DownloadItem?) {
        Log.d(
            "AndroidDownloadManager",
            "saveDownloadModel ${downloadItem?.recordId} ${downloadItem?.downloadId}"
        )
        // Without an application the insert is skipped, but addDownloadTask still goes on to
        // notify the callback.
        if (application != null) {
            AppDatabase.getInstance().downloadDao.insert(downloadItem)
        }
    }

    fun deleteDownloadModel(downloadItem: DownloadItem?) {
        Log.d(
            "AndroidDownloadManager",
            "deleteDownloadModel ${downloadItem?.recordId} ${downloadItem?.downloadId} ${downloadItem?.productName} ${downloadItem?.fileName}"
        )
        // Rows without a recordId are never deleted here.
        if (downloadItem?.recordId != null && application != null) {
            AppDatabase.getInstance().downloadDao.delete(downloadItem)
        }
    }


    private fun saveSubtitles(subtitles: List<SubtitleEntity>) {
        // The insert runs asynchronously, so subtitles may not be stored yet when addDownloadTask
        // returns.
        SaveSubtitlesTask().execute(subtitles)
    }

    fun updateDownloadModel(downloadItem: DownloadItem?) {
        Log.d("AndroidDownloadManager", "updateDownloadModel application $application")
        if (application != null) {
            AppDatabase.getInstance().downloadDao.update(downloadItem)
        }
    }

    /**
     * A null fileId deletes nothing. A null user is passed on to the dao as it is.
     */
    fun deleteDownloadsOfFile(fileId: Int?, user: String?) {
        fileId?.let { AppDatabase.getInstance().downloadDao.deleteByFileIdAndUser(it, user) }
    }



    /**
     * Waiting items of that user are deleted with deleteDownloadsOfFile. Running items are removed from
     * the system and deleted. fileId!! throws on a running row without a fileId.
     */
    fun cancelAllDownloads() {
        getWaitingDownloads()?.let {
            if (it.isNotEmpty()) {
                for (i in 0 until it.size) {
                    deleteDownloadsOfFile(it[i].fileId, downloadModel?.user)
                }
            }
        }
        // Waiting rows are deleted first, so the queue check inside stopDownloadById cannot start
        // one of that user's waiting rows while running rows are being stopped.
        getRunningDownloads()?.let {
            if (it.isNotEmpty()) {
                for (i in 0 until it.size) {
                    stopDownloadById(it[i].fileId!!)
                    deleteDownloadsOfFile(it[i].fileId, downloadModel?.user)

                }
            }
        }
    }

    /**
     * Converts the file id into the stored system download id, then removes the download and its
     * row.
     */
    fun stopDownloadById(id: Int) {
        stopDownload(AppDatabase.getInstance().downloadDao.getDownloadManagerId(id), id)
    }

    private fun stopDownload(id: Int?, fileId: Int) {
        // A null id skips the system removal but still deletes the row. An
        // IllegalArgumentException from the system call is only logged.
        try {
            Log.d("AndroidDownloadManager", "stopDownload $id")
            id?.toLong()?.let {
                val manager: DownloadManager =
                    application?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                manager.remove(it)
            }
        } catch (err: IllegalArgumentException) {
            Log.d("AndroidDownloadManager", "stopDownload exception ${err.message}")
        }

        // The row is found by its file id: a queued row has no system download id yet.
        deleteDownloadModel(AppDatabase.getInstance().downloadDao.getAll()?.firstOrNull { it.fileId == fileId })

        // Once the row is gone, the next queued row may start.
        checkDownloadsDatabase(DownloadStarter())

    }

    /**
     * Requires application to be set, because of the non-null assertions. The request code is the
     * productId, or 1 when it is null. With FLAG_UPDATE_CURRENT, a later notification for the same
     * product updates the extras of the existing PendingIntent. The notification id is the
     * downloadId, so nothing is shown when the item or its downloadId is null.
     */
    fun showCompleteNotification(downloadItem: DownloadItem?, message: String) {
        Log.d(
            "AndroidDownloadManager",
            "showCompleteNotification ${downloadItem?.downloadId} $message"
        )

        createNotificationChannel2()

        val i = Intent(application?.applicationContext!!, DetailActivity::class.java)
        i.putExtra("notifProductId", downloadItem?.productId)
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            application?.applicationContext!!,
            downloadItem?.productId ?: 1,
            i,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = application?.applicationContext?.let {
            NotificationCompat.Builder(
                it,
                "1000"
            )
                .setSmallIcon(R.drawable.ic_hp_notif)
                .setContentTitle("هپ")
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setDefaults(0)
                .setAutoCancel(true)
        }


        val notificationManager =
            application?.applicationContext?.let { NotificationManagerCompat.from(it) }
        builder?.build()?.let {
            if (downloadItem != null) {
                downloadItem.downloadId?.let { it1 ->
                    notificationManager?.notify(it1, it)
                }
            }
        }
    }



    /**
     * Runs before every notification. Creating a channel that already exists with the same id is
     * allowed by the platform.
     */
    private fun createNotificationChannel2() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = application?.resources?.getString(R.string.channel_name2)
            val descriptionText = application?.resources?.getString(R.string.channel_description2)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("1000", name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager = application?.applicationContext?.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


    /**
     * Status 16 is only read for the log in onQueueReady.
     */
    private fun getErrorDownloads(): List<DownloadItem>? {
        return AppDatabase.getInstance().downloadDao.getByStatus(16)
    }

    /**
     * Runs the same status-5 query as getWaitingDownloads. This one is used for the emptiness
     * checks, and the other picks the row to start.
     */
    private fun getQueuedDownloads(): List<DownloadItem>? {
        return AppDatabase.getInstance().downloadDao.getByStatus(5)
    }

    private fun getWaitingDownloads(): List<DownloadItem>? {
        return AppDatabase.getInstance().downloadDao.getByStatus(5)
    }


    /**
     * Status 2 is set by DownloadStarter and by the STATUS_PENDING mapping.
     */
    private fun getActiveDownloads(): List<DownloadItem>? {
        return AppDatabase.getInstance().downloadDao.getByStatus(2)
    }

    /**
     * Status 1 is written for STATUS_PAUSED, and any such row blocks the queue.
     */
    private fun getPausedDownloads(): List<DownloadItem>? {
        return AppDatabase.getInstance().downloadDao.getByStatus(1)
    }

    /**
     * Status 3 is written for STATUS_RUNNING.
     */
    private fun getRunningDownloads(): List<DownloadItem>? {
        return AppDatabase.getInstance().downloadDao.getByStatus(3)
    }

    fun findDownloadModel(id: Int, user: String): DownloadItem? {
        return AppDatabase.getInstance().downloadDao.findByFileIdAndUser(id, user)
    }

    fun getDownloadModelById(id: Int): DownloadItem? {
        Log.d("AndroidDownloadManager", "stopDownload $id")
        // Returns null until initDownloadManager has stored an application.
        return if (application != null) {
            AppDatabase.getInstance().downloadDao.findByRecordId(id)
        } else {
            null
        }
    }

    fun getDownloadTasks(productId: Int, user: String): List<DownloadTask>? {
        return AppDatabase.getInstance().downloadDao.findAllByProductIdAndUser(productId, user)
    }

    /**
     * Each call creates a new LiveData, fed from the dao's per-user LiveData while lifecycleOwner
     * is active. If the dao returns null, the result never receives a value.
     */
    fun observeDownloads(lifecycleOwner: LifecycleOwner, user: String): MutableLiveData<List<DownloadTask?>> {
        val observerListener: MutableLiveData<List<DownloadTask?>> = MutableLiveData()
        AppDatabase.getInstance().downloadDao.observeByUser(user)
            ?.observe(lifecycleOwner, LiveDataForwarder(observerListener))
        return observerListener
    }

    fun observeDownloadModel(id: Int, user: String): LiveData<DownloadItem?> {
        return AppDatabase.getInstance().downloadDao.observeDownload(id, user)
    }




    /**
     * checkDownloadsDatabase calls exactly one of these per check, provided all of its queries
     * return lists.
     */
    interface QueueCallback {
        fun onQueueReady(nextReady: DownloadItem?)
        fun onQueueEmpty()
    }

}
