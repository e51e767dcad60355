package ir.ralvirel.bami.downloadmanager

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import ir.ralvirel.bami.data.local.database.AppDatabase
import ir.ralvirel.bami.downloadmanager.db.DownloadItem
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Fetches a stored download row into its path on a worker thread and reports to the queue
 * listener on the main thread: running (3, onTaskUpdated), done (4, onTaskAdded), failed (0, onTaskStarted).
 */
class DownloadService : Service() {

    enum class DownloadServiceAction { Download, Callback }

    companion object intents {
        private var queueListener: DownloadQueueListener? = null
        private val running = HashSet<Int>()
        private val client by lazy { OkHttpClient() }

        fun setQueueListener(listener: DownloadQueueListener?) {
            queueListener = listener
        }

        // Callback re-attaches to a running download; either action starts the row if it is not running.
        fun buildIntent(
            action: DownloadServiceAction, context: Context?, recordId: Int?, downloadId: Int?,
            url: String?, path: String?, fileName: String?
        ): Intent = Intent(context, DownloadService::class.java).setAction(action.name)
            .putExtra("recordId", recordId ?: -1)
    }

    private val main = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val id = intent?.getIntExtra("recordId", -1) ?: -1
        val item = AppDatabase.getInstance().downloadDao.findByRecordId(id)
        if (item != null && running.add(id)) thread { fetch(item) }
        return START_NOT_STICKY
    }

    private fun fetch(item: DownloadItem) {
        // Counted as the system's download row counts them: none so far, a total of -1 until known.
        var soFar = 0
        var total = -1
        try {
            client.newCall(Request.Builder().url(item.url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val body = response.body!!
                total = body.contentLength().toInt()
                val file = File(item.path)
                file.parentFile?.mkdirs()
                var percent = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            soFar += n
                            // One report per whole percent keeps the main thread's writes few.
                            if (total > 0 && soFar * 100L / total != percent.toLong()) {
                                percent = (soFar * 100L / total).toInt()
                                report(item, 3, soFar, total, "")
                            }
                        }
                    }
                }
                report(item, 4, soFar, if (total > 0) total else soFar, "")
            }
        } catch (e: Exception) {
            report(item, 0, soFar, total, e.toString())
        }
    }

    private fun report(item: DownloadItem, status: Int, soFar: Int, total: Int, error: String) {
        main.post {
            // The service's id for the download is the row id, so stopDownloadById finds the row.
            item.downloadId = item.recordId
            item.status = status
            item.soFarBytes = soFar
            item.totalBytes = total
            item.downloadError = error
            if (status != 3) running.remove(item.recordId)
            when (status) {
                3 -> queueListener?.onTaskUpdated(item)
                4 -> queueListener?.onTaskAdded(item)
                else -> queueListener?.onTaskStarted(item)
            }
        }
    }
}
