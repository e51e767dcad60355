/*
 * Shows a dialog that lists the attachments passed in under the "files" argument and lets the user
 * download them, cancel a download and open a finished file through AndroidDownloadManager.
 * Clicking a row stores its adapter position in downloadQueue, keyed by fileId, and asks the view
 * model for a download quality. The quality observer then fills in the selected file's save path,
 * URL and user key and queues it. Manager callbacks and LiveData map each task back to its row
 * through downloadQueue. onCreate has to run before onViewCreated because it creates the manager
 * and reads the files, and dismissing the dialog cancels every download and detaches the callback.
 */
package ir.ralvirel.bami.category.news

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.FileListBinding
import ir.ralvirel.bami.data.model.DownloadQuality
import ir.ralvirel.bami.data.model.File
import ir.ralvirel.bami.downloadmanager.AndroidDownloadManager
import ir.ralvirel.bami.downloadmanager.DownloadListener
import ir.ralvirel.bami.downloadmanager.DownloadTask
import ir.ralvirel.bami.downloadmanager.db.DownloadItem
import ir.ralvirel.bami.presentation.base.BaseDialogFragment
import ir.ralvirel.bami.util.AppLogger

class AttachmentsDialogFragment :
    BaseDialogFragment<DownloadViewModel, FileListBinding>() {

    /**
     * The file from the most recent onFileClick. The quality observer applies the next quality
     * result to whatever file this holds when the result arrives, so a second click before the
     * result comes in redirects that result to the newer file.
     */
    private var selectedFile: File? = null
    private val layoutResId = R.layout.fragment_file_list
    /**
     * Lazy, so the adapter and its callbacks are built the first time they are used, which is
     * after onCreate has set up the manager.
     */
    val adapter by lazy { AttachmentsAdapter(AdapterCallbacks()) }
    lateinit var androidDownloadManager: AndroidDownloadManager
    /**
     * A local copy of the manager's download list. It is cleared and refilled on each emission and
     * then scanned for completed records whose file is gone.
     */
    private var downloadList: ArrayList<DownloadTask> = arrayListOf()
    /**
     * Maps fileId to adapter position. onFileClick writes an entry and the cancel dialog removes
     * it. Callbacks for a fileId that has no entry leave every row unchanged.
     */
    private val downloadQueue: HashMap<Int, Int> = HashMap()
    private val storagePermissions =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val permissionRequestCode = 10
    private var files: ArrayList<File>? = null

    companion object {
        /**
         * The list is stored under the "files" key that onCreate reads back. Fragment arguments
         * survive recreation, so the list does too.
         */
        fun newInstance(files: ArrayList<File>): AttachmentsDialogFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList("files", files)

            val instance = AttachmentsDialogFragment()
            instance.arguments = bundle
            return instance
        }
    }

    override val layoutId: Int get() = layoutResId

    override fun clearViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpViewModel()
        // If activity is null, the manager gets a null application. The callback is attached
        // straight away so that events reach the adapter through DownloadCallbacks.
        androidDownloadManager = AndroidDownloadManager().initDownloadManager(activity?.application)
        androidDownloadManager.callback = DownloadCallbacks()
        files = arguments?.getParcelableArrayList<File>("files")
        // Pushes the attachments into the view model, and the layout binding reads them from
        // there.
        files?.let { viewModel.files.set(it) }
    }

    private fun setUpViewModel() {
        viewModelFactory = DownloadViewModelFactory(
            AppContainer.userRepository,
            AppContainer.downloadRepository
        )
    }

    /**
     * Cancels every download the manager holds, so closing the dialog stops all transfers. The
     * callback is cleared so that late events do not touch the adapter of a dismissed fragment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        androidDownloadManager.cancelAllDownloads()
        androidDownloadManager.callback = null
        adapter.notifyDataSetChanged()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // The per-file observers are registered here rather than in onCreate because they need
        // viewLifecycleOwner.
        files?.let {
            for (item in it)
                observeDownloadStatus(item)
        }
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter

        // Runs when the view model publishes a quality after requestDownloadQuality. A null
        // quality or no selected file does nothing.
        viewModel.quality.observe(viewLifecycleOwner, Observer { quality ->
            if (selectedFile != null && quality != null) {
                selectedFile?.let {
                    // The save path is built from the last URL segment. For example, a URL ending
                    // "/x/doc.pdf" gives "<external files dir>/.bami/doc.pdf".
                    it.setPath(getSaveDir(quality.download_url ?: ""))
                }
                selectedFile?.let {
                    // A null id becomes a product id of 0.
                    it.setProductId(selectedFile!!.id ?: 0)
                }
                selectedFile?.let {
                    it.setProductName(selectedFile!!.name)
                }
                selectedFile?.let {
                    it.fileType = 5
                }
                selectedFile?.let {
                    it.setImg(selectedFile!!.avatar ?: "")
                }
                selectedFile?.let {
                    it.setUrl(quality.download_url ?: "")
                }

                selectedFile?.let {
                    // The same user key is used for lookups in observeDownloadStatus and openFile,
                    // so a queued task can be found again by id and user.
                    it.setUser(getUserInfoForDownload2())
                }

                selectedFile?.let { it1 ->
                    androidDownloadManager.addDownloadTask(it1)
                }
            }
        })

        // observeDownloads may return null, and then no observer is attached.
        androidDownloadManager.observeDownloads(viewLifecycleOwner, getUserInfoForDownload2())
            ?.observe(viewLifecycleOwner, object : Observer<List<DownloadTask?>> {
                override fun onChanged(downloads: List<DownloadTask?>?) {
                    downloads?.let {
                        downloadList.clear()
                        downloadList.addAll(it.filterNotNull())
                        // Only a non-empty list is checked for finished records whose file has
                        // been removed.
                        if (it.isNotEmpty())
                            restartMissingDownloads(downloadList)
                    }
                }
            })
    }

    /**
     * Status 4 is the state observeDownloadStatus treats as complete; such records whose file is
     * gone from disk are handed to deleteDownloadsOfFile.
     */
    private fun restartMissingDownloads(downloads: List<DownloadTask>) {

        if (downloads.isEmpty())
            return
        val size = downloads.size
        for (index in 0 until size) {
            if (downloads[index].status != null && downloads[index].status == 4
            ) {
                val file = downloads[index].path?.let { Uri.parse(it) }
                    ?.let { java.io.File(it.path) }
                if (file?.exists() != true) {
                    androidDownloadManager.deleteDownloadsOfFile(downloads[index].fileId, downloads[index].user)
                }
            }
        }
    }

    inner class AdapterCallbacks : FileActionListener {

        override fun onFileClick(item: File, position: Int) {
            selectedFile = item
            // Throws if fileId is null. The position is recorded before the request so that
            // callbacks for this fileId can find the row.
            downloadQueue[item.fileId!!] = position
            viewModel.requestDownloadQuality(item)
        }

        /**
         * Opens an already downloaded file rather than starting a new download.
         */
        override fun onFileDownload(item: File) {

            openFile(item)
        }

        /**
         * Shows a confirmation dialog titled with the cancel-download string. "Yes" stops the
         * transfer, resets the row and drops the mapping. "No" only closes the dialog.
         */
        override fun onFileShare(item: File) {

            context?.let { contextLet ->
                val dialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AlertDialog.Builder(
                        contextLet,
                        android.R.style.Theme_Material_Light_Dialog_NoActionBar
                    )
                } else {
                    AlertDialog.Builder(contextLet)
                }
                dialog.setTitle(R.string.str_cancel_download)

                dialog.setPositiveButton(
                    R.string.yes,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
                            item.fileId?.let {
                                androidDownloadManager.stopDownloadById(it)
                            }
                            downloadQueue[item.fileId!!]?.let { it1 -> adapter.resetDownloadStatus(it1) }
                            // Dropping the mapping means any later events for this fileId no
                            // longer move the row's progress.
                            downloadQueue.remove(item.fileId!!)
                        }
                    })
                dialog.setNegativeButton(R.string.no, DismissClickListener)
                dialog.show()
            }
        }
    }

    /**
     * A stateless singleton, so one instance is shared by every cancel dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Receives the manager's task events. Each handler that gets a non-null task first routes the
     * task's byte count to its row through updateProgressBar.
     */
    private inner class DownloadCallbacks : DownloadListener {
        override fun onCompleted(task: DownloadTask?) {
            Log.d(ContentValues.TAG, "downloadInQueue")
            task?.let {
                updateProgressBar(task)
            }
        }

        override fun onStarted(task: DownloadTask?) {
            Log.d(ContentValues.TAG, "downloadSuccessful")
            task?.let { dTask ->
                updateProgressBar(task)
                // A task's start marks its row as downloaded, as long as the fileId is in
                // downloadQueue.
                downloadQueue[dTask.fileId]?.let { it1 ->
                    adapter.markDownloaded(it1)
                }
            }
        }

        override fun onFailed(task: DownloadTask?) {
            task?.let {
                Log.d(ContentValues.TAG, "downloadRunning" + task.soFarBytes + " " + task.totalBytes)
                updateProgressBar(task)
            }
        }

        /**
         * Stops the task by fileId and picks a toast from its downloadError text. A null task
         * gives "", which falls through to the generic error toast. The isAdded checks keep
         * getString from running on a detached fragment.
         */
        override fun onProgress(task: DownloadTask?) {
            Log.d(ContentValues.TAG, "downloadFailed")
            val errorMessage = task?.let {
                updateProgressBar(task)
                val downloadError: String = task.downloadError
                val fileId = it.fileId
                androidDownloadManager.stopDownloadById(
                    fileId
                )
                downloadError
            } ?: ""

            when (errorMessage) {
                "ERROR_DOWNLOAD_MANAGER_NOT_ENABLE" -> {
                    if (isAdded)
                        showToast(getString(R.string.downloadmanager_disabled))
                }
                "ERROR_FILE_ERROR" -> {
                    if (isAdded)
                        showToast(getString(R.string.file_error))
                }
                "ERROR_INSUFFICIENT_SPACE" -> {
                    if (isAdded)
                        showToast(getString(R.string.full_space))
                }
                else -> {
                    if (isAdded)
                        showToast(getString(R.string.download_error))
                }
            }
        }

        override fun onCancelled(task: DownloadTask?) {
            Log.d(ContentValues.TAG, "downloadPaused")
        }

        /**
         * Updates only rows that are recorded in downloadQueue, passing totalDownloaded for the
         * row at the mapped position.
         */
        private fun updateProgressBar(task: DownloadTask?) {
            AppLogger.forceVerbose("updateProgressBar")
            task?.let {
                if (downloadQueue.containsKey(task.fileId)) {
                    adapter.updateDownloadProgress(downloadQueue[task.fileId]!!, task.totalDownloaded)
                }
            }
        }

        override fun onPending(task: DownloadTask?) {
            Log.d(ContentValues.TAG, "downloadStopped")
            task?.let {
                updateProgressBar(task)
                // A pending task resets its row to the not-downloading state.
                downloadQueue[task.fileId]?.let { it1 -> adapter.resetDownloadStatus(it1) }
            }
        }

        override fun onPaused(task: DownloadTask?) {
            task?.let {
                Log.d(
                    ContentValues.TAG,
                    "downloadPending " + task.soFarBytes + " " + task.totalBytes
                )
                updateProgressBar(task)
            }
        }
    }

    /**
     * Maps the manager's stored status for this file and user onto item.newsDownloadModel. Status
     * 4 marks the file complete with downloadStatus 2, statuses 1, 2, 3 and 5 give 1, 0 gives 0,
     * and any other value leaves the model unchanged. A file with a null id is never observed.
     */
    private fun observeDownloadStatus(item: File) {
        Log.i(
            "NewsAttachmentsDialogFr",
            "checkIfFileDownloaded " + item.id + " getUserInfoForDownload(): " + getUserInfoForDownload2()
        )
        item.id?.let {
            androidDownloadManager.observeDownloadModel(it, getUserInfoForDownload2())
                ?.observe(viewLifecycleOwner, Observer<DownloadItem?> { downloadItem ->
                    downloadItem?.let {
                        item.apply {
                            when (downloadItem.status) {
                                4 -> {
                                    item.newsDownloadModel.isDownloadComplete = true
                                    item.newsDownloadModel.downloadStatus = 2
                                }
                                1 -> {
                                    item.newsDownloadModel.downloadStatus = 1
                                }
                                3 -> {
                                    item.newsDownloadModel.downloadStatus = 1
                                }
                                2 -> {
                                    item.newsDownloadModel.downloadStatus = 1
                                }
                                5 -> {
                                    item.newsDownloadModel.downloadStatus = 1
                                }
                                0 -> {
                                    item.newsDownloadModel.downloadStatus = 0
                                }
                            }

                        }
                        // The whole list is redrawn because the adapter reads the mutated File
                        // objects directly.
                        adapter.notifyDataSetChanged()
                        Log.i("NewsAttachmentsDialogFr", "androidDownloadModel.status: " + downloadItem.status)
                        Log.i("NewsAttachmentsDialogFr", "file.newsDownloadModel: " + item.newsDownloadModel)
                    } ?: run {
                        Log.i("NewsAttachmentsDialogFr", "no current download for fileId: " + item.id)
                        item.newsDownloadModel.downloadStatus = 0
                    }
                })

        }


    }


    private fun openFile(item: File) {
        val androidDownloadModel =
            androidDownloadManager.findDownloadModel(item.id!!, getUserInfoForDownload2())
        val fileName = androidDownloadModel?.path
        Log.d("NewsAttachmentsDialogFr", "first name : $fileName")

        val formattedName = fileName!!.replace("file://", "")
        Log.d("NewsAttachmentsDialogFr", "second name : $formattedName")

        val file = java.io.File(formattedName)
        Log.d("NewsAttachmentsDialogFr", file.absolutePath)
        Log.d("NewsAttachmentsDialogFr", file.exists().toString())

        if (file.exists()) {
            val uri: Uri
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(
                    context!!,
                    "ir.ralvirel.bami.provider",
                    file
                )
            } else {
                uri = Uri.fromFile(file)
            }

            openWithMimeType(uri, formattedName)


        } else {
            Log.d("NewsAttachmentsDialogFr", "file not exists")

        }


    }

    private fun openWithMimeType(uri: Uri, path: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)

            if (path.endsWith(".doc") || path.endsWith(".docx"))
                intent.setDataAndType(uri, "application/msword")
            else if (path.endsWith(".pdf"))
                intent.setDataAndType(uri, "application/pdf")
            else if (path.endsWith(".ppt") || path.endsWith(".pptx"))
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
            else if (path.endsWith(".xls") || path.endsWith(".xlsx"))
                intent.setDataAndType(uri, "application/vnd.ms-excel")
            else if (path.endsWith(".zip"))
                intent.setDataAndType(uri, "application/zip")
            else if (path.endsWith(".rar"))
                intent.setDataAndType(uri, "application/x-rar-compressed")
            else if (path.endsWith(".rtf"))
                intent.setDataAndType(uri, "application/rtf")
            else if (path.endsWith(".wav") || path.endsWith(".mp3"))
                intent.setDataAndType(uri, "audio/x-wav")
            else if (path.endsWith(".gif"))
                intent.setDataAndType(uri, "image/gif")
            else if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png"))
                intent.setDataAndType(uri, "image/jpeg")
            else if (path.endsWith(".txt"))
                intent.setDataAndType(uri, "text/plain")
            else if (path.endsWith(".3gp") || path.endsWith(".mpg") ||
                path.endsWith(".mpeg") || path.endsWith(".mpe") || path.endsWith(".mp4") || path.endsWith(
                    ".avi"
                )
            )
                intent.setDataAndType(uri, "video/*")
            else
                intent.setDataAndType(uri, "*/*")
            // NEW_TASK is added to the intent for the context's startActivity call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // These grants let the receiving app read and write the content URI without holding
            // storage permission itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "No application found which can open the file",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    private fun getSaveDir(url: String): String {

        val filename = url.substring(url.lastIndexOf('/') + 1)
        Log.d("NewsAttachmentsDialogFr", "getSaveDir $filename")

        // The app-specific external directory is preferred because it needs no runtime permission.
        // With no context, the method returns "".
        context?.let { ctx ->
            if (ctx.getExternalFilesDir(null) != null)
                return ctx.getExternalFilesDir(null).toString() + java.io.File.separator + ".bami" + java.io.File.separator + filename
            else {

                // Public storage is only used from Android 6.0 on, after the permission check
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (hasStoragePermissions(ctx, storagePermissions)) {
                        return Environment.getExternalStorageDirectory().absolutePath + java.io.File.separator + ".bami" + java.io.File.separator + filename
                    } else {
                        // Asks for permission and falls through to return "". Below Android 6.0,
                        // or without external files, the result is also "", so the task is queued
                        // with an empty path.
                        requestPermissions(storagePermissions, permissionRequestCode)
                    }

                }


            }


        }
        return ""

    }

    /**
     * Returns true only when every permission is granted. A null context returns true without
     * checking anything.
     */
    private fun hasStoragePermissions(context: Context?, permissions: Array<String>): Boolean {
        context?.let {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(it, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true
    }

    /**
     * The key that scopes download records to a user: deviceId when it is non-empty, otherwise
     * userName, otherwise "". A null repository also gives "".
     */
    private fun getUserInfoForDownload2(): String {
        val userInfo = viewModel.userRepository
        var result = ""
        if (userInfo != null) {
            if (userInfo.deviceId != "")
                return userInfo.deviceId
            if (userInfo.userName != "")
                result = userInfo.userName
        }
        return result
    }

}
