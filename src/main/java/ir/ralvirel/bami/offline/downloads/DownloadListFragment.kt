/*
 * Lists the downloads stored for the current owner and keeps the list live. onViewCreated observes
 * the download manager's list for downloadUser. On each emission it swaps the adapter's items,
 * redraws, and shows the empty-title view only when the list is empty. The inner adapter binds
 * each DownloadTask and routes taps back to the fragment's open and remove. remove does not touch
 * the adapter, so a deleted row leaves the screen only through a later emission of the observed
 * list.
 */
package ir.ralvirel.bami.offline.downloads

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.BaseCommentListBinding
import ir.ralvirel.bami.binding.DownloadItemBinding
import ir.ralvirel.bami.downloadmanager.AndroidDownloadManager
import ir.ralvirel.bami.downloadmanager.DownloadTask
import ir.ralvirel.bami.downloadmanager.db.DownloadItem
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.detail.DetailActivity
import ir.ralvirel.bami.presentation.detail.download.DownloadViewModel
import ir.ralvirel.bami.presentation.detail.download.DownloadViewModelFactory
import ir.ralvirel.bami.presentation.main.MainNavigator
import java.io.File

/**
 * The signed-in user's downloads: a tap opens the product, the delete icon removes the row and its file.
 */
class DownloadListFragment : BaseFragment<DownloadViewModel, BaseCommentListBinding>() {
    var navigator: MainNavigator? = null
    /**
     * This is built on first use, which is in onViewCreated, when the activity is attached.
     */
    private val downloadManager by lazy { AndroidDownloadManager().initDownloadManager(activity?.application) }
    /**
     * There is one adapter per fragment instance. It outlives a destroyed view and gets its items
     * again from the new observation.
     */
    private val adapter = DownloadAdapter()

    override val layoutId: Int
        get() = R.layout.fragment_download

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModelFactory(DownloadViewModelFactory(AppContainer.downloadRepository, AppContainer.userRepository))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.setText(R.string.download_list_empty)
        binding.commentList.layoutManager = LinearLayoutManager(context)
        binding.commentList.adapter = adapter
        // Both the manager's observation and this observer are tied to viewLifecycleOwner, so they
        // stop with the view and start again when a new view is created.
        downloadManager.observeDownloads(viewLifecycleOwner, downloadUser()).observe(viewLifecycleOwner, Observer {
            // Null entries are dropped before display.
            adapter.items = it.filterNotNull()
            adapter.notifyDataSetChanged()
            binding.titleView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    // The owner the detail screen stores downloads under: the device id, else the user id.
    private fun downloadUser(): String {
        val repository = viewModel.repository ?: return ""
        // Example: a device id of "" or null with user name "u1" gives "u1". If both are missing,
        // the owner is an empty string.
        return repository.deviceId?.takeIf { it != "" } ?: repository.userName ?: ""
    }

    private fun open(task: DownloadTask) {
        // Only the product id is passed, under the extra key notifProductId.
        startActivity(Intent(context, DetailActivity::class.java).putExtra("notifProductId", task.productId))
    }

    private fun remove(task: DownloadTask) {
        // The stored path is a URI string, so its path part names the file to delete. A task
        // without a path skips the file and still has its record deleted.
        task.path?.let { File(Uri.parse(it).path!!).delete() }
        // The cast holds only for tasks that are DownloadItem instances, the type the manager
        // deletes by.
        downloadManager.deleteDownloadModel(task as DownloadItem)
    }

    inner class DownloadAdapter : RecyclerView.Adapter<DownloadAdapter.Holder>() {
        var items: List<DownloadTask> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.download_item, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val task = items[position]
            holder.binding.apply {
                setDownloadItem(task)
                executePendingBindings()
                // Progress is set only when soFarBytes is non-null.
                if (task.soFarBytes != null) progressRing.progress = task.totalDownloaded
                // Rows with status 4 hide their content layout, and every other status shows it.
                contentLayout.visibility = if (task.status == 4) View.GONE else View.VISIBLE
                statusCard.setOnClickListener { open(task) }
                // Tapping the row's background removes the task at once, with no confirmation
                // step.
                background.setOnClickListener { remove(task) }
            }
        }

        /**
         * The holder's itemView is statusCard rather than the binding root.
         */
        inner class Holder(val binding: DownloadItemBinding) : RecyclerView.ViewHolder(binding.statusCard)
    }
}
