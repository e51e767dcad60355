/*
 * Shows a dialog that compares the version in a StoreOperator, passed through the arguments, with
 * the fixed value 10105, which is also shown as the current version. When the store version is
 * greater, tapping the image opens the store operator's download URL. A second path downloads that
 * URL through AndroidDownloadManager, reports progress in the dialog and installs the file through
 * ApkInstaller. Build the dialog with newInstance so the argument exists before onViewCreated
 * reads it.
 */
package ir.ralvirel.bami.update

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.AbstractLoadingBinding
import ir.ralvirel.bami.data.model.StoreOperator
import ir.ralvirel.bami.downloadmanager.AndroidDownloadManager
import ir.ralvirel.bami.downloadmanager.ApkInstaller
import ir.ralvirel.bami.downloadmanager.DownloadTask
import ir.ralvirel.bami.downloadmanager.db.DownloadItem
import ir.ralvirel.bami.presentation.base.BaseDialogFragment
import java.io.File

class UpdateDialogFragment : BaseDialogFragment<UpdateViewModel, AbstractLoadingBinding>() {
    /**
     * Created with the dialog, but registered on the download manager only when a download starts.
     */
    private val downloadListener = DownloadListener()

    /**
     * Built on first use from the activity's application, so that first use must happen while the
     * dialog is attached.
     */
    private val downloadManagerDelegate by lazy {
        AndroidDownloadManager().initDownloadManager(activity?.application)
    }
    private var isUpdateAvailable: Boolean = false
    override val layoutId: Int
        get() = R.layout.update_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModelFactory(UpdateViewModelFactory(
            AppContainer.updateRepository,
            AppContainer.userRepository
        ))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)

        viewModel.apply {
            storeOperator.also { data ->
                data.value =
                    arguments?.getParcelable<StoreOperator>("store_operator") as StoreOperator
                data.observe(this@UpdateDialogFragment, Observer {
                    // version must parse as an integer; e.g. "10200" exceeds 10105 and shows the
                    // download icon, while "10105" shows the green check. A null version leaves
                    // both the icon and the flag unchanged.
                    it.version?.toInt()?.let { vers ->
                        isUpdateAvailable = vers > 10105
                        binding.imgUpdate.apply {
                            if (isUpdateAvailable) setImageResource(R.drawable.download) else {
                                setImageResource(R.drawable.correct)
                                setColorFilter(Color.parseColor("#009900"))
                            }
                        }
                    }
                    // Both labels are set on each emission, even when version is null.
                    requireView().findViewById<TextView>(R.id.txt_latest_version).text =
                        resources.getString(R.string.new_version_is) + " ${it.version}"
                    requireView().findViewById<TextView>(R.id.txt_your_version).text =
                        resources.getString(R.string.current_version_is) + " 10105"
                })
            }
        }
        binding.apply {
            closeButton.setOnClickListener {
                dismiss()
            }
            imgUpdate.setOnClickListener {
                // Taps do nothing unless the observed version was newer.
                if (isUpdateAvailable) {
                    // always true here, so the store link is opened instead of an in-app download
                    if ("bazar" == "bazar") {
                        openStoreLink()
                    } else {
                        startDownload()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {}

    private fun getDownloadManager(): AndroidDownloadManager {
        return downloadManagerDelegate
    }

    private fun buildDownloadPath(filename: String): String {
        // Returns an empty string when the dialog has no context or external storage is
        // unavailable; otherwise the path is the external files directory followed by .bami and
        // then the file name, e.g. .bami/CPU-Z.
        return context?.let { context: Context ->
            if (context.getExternalFilesDir(null) != null) {
                "${context.getExternalFilesDir(null)}${File.separator}.bami${File.separator}$filename"
            } else {
                ""
            }
        }.orEmpty()
    }

    private fun installApk(apkPath: String) {
        ApkInstaller.installApk(apkPath, requireContext())
    }

    private fun createDownloadTask(): DownloadItem {
        // Requires a loaded store operator with a non-null downloadUrl; the id is 0 and every
        // other field is left null.
        return DownloadItem(
            0, viewModel.storeOperator.value!!.downloadUrl!!, buildDownloadPath("CPU-Z"),
            null, null, null, null, null, null, null, null, null, null, null, null, null, null
        )
    }

    private fun openStoreLink() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse(viewModel.storeOperator.value?.downloadUrl)
        // Throws if no installed app can handle the view intent for the URL.
        startActivity(intent)
    }

    private fun startDownload() {
        // Hides the version views so that the progress views take over; updateRequired is set
        // before the task is queued.
        requireView().findViewById<TextView>(R.id.txt_latest_version).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.txt_your_version).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_update).visibility = View.GONE
        viewModel.updateRequired.value = true
        // The callback is registered before the task is added, so it is already in place when the
        // task is queued.
        getDownloadManager().setDownloadManagerCallback(downloadListener)
        getDownloadManager().addDownloadTask(createDownloadTask())
    }

    private fun updateProgress(task1: DownloadTask) {
        val soFarBytes = task1.soFarBytes
        val totalBytes = task1.totalBytes
        if (soFarBytes != null && totalBytes != null) {
            // Percent of bytes received, truncated for display; e.g. 512 of 2048 bytes gives 25%.
            val percent = soFarBytes / totalBytes.toFloat() * 100
            view?.findViewById<TextView>(R.id.download_percent_text_view)
                ?.text = "${percent.toInt()}%"
            view?.findViewById<ProgressBar>(R.id.download_progressbar)
                ?.setProgress(percent.toInt())
        }
    }

    inner class DownloadListener : ir.ralvirel.bami.downloadmanager.DownloadListener {
        override fun onPending(task: DownloadTask?) {
            Log.e("UpdateDialogFragment", "downloadStopped")
        }

        /**
         * Clears updateRequired, installs from the task's path when there is one, then closes both
         * the dialog and its activity.
         */
        override fun onStarted(task: DownloadTask?) {
            Log.e("UpdateDialogFragment", "downloadSuccessful")
            viewModel.updateRequired.value = false
            val path = task?.path
            if (path != null) {
                installApk(path)
            }
            dismiss()
            activity?.finish()
        }

        override fun onProgress(task: DownloadTask?) {
            Log.e("UpdateDialogFragment", "downloadFailed")
        }

        override fun onPaused(task: DownloadTask?) {
            Log.e("UpdateDialogFragment", "downloadPending")
        }

        override fun onCompleted(task: DownloadTask?) {
            Log.e("UpdateDialogFragment", "downloadInQueue")
        }

        override fun onFailed(task: DownloadTask?) {
            Log.e("UpdateDialogFragment", "downloadRunning")
            // Publishes the task to downloadInfo and refreshes the progress views from it.
            viewModel.downloadInfo.value = task
            if (task != null) {
                updateProgress(task)
            }
        }

        override fun onCancelled(task: DownloadTask?) {
            Log.e("UpdateDialogFragment", "downloadPaused")
        }
    }

    companion object {
        fun newInstance(storeOperator: StoreOperator): UpdateDialogFragment {
            val arguments = Bundle()
            // This key must match the one read in onViewCreated.
            arguments.putParcelable("store_operator", storeOperator)
            return UpdateDialogFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
