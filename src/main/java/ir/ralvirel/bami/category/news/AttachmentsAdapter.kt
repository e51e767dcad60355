/*
 * Shows a news item's attached files as a list, and each row switches between a download button, a
 * progress ring and a file-type icon according to the file's download status. The owner fills the
 * list with setFiles. It then drives each row by position through resetDownloadStatus,
 * updateDownloadProgress and markDownloaded, each of which changes the File's download model and
 * rebinds that row. Taps on a row go to the FileActionListener, and a tap on the download button
 * sets the status to 1 itself before calling onFileClick.
 */
package ir.ralvirel.bami.category.news

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.RingProgressBinding as ItemNewsAttachmentBinding
import ir.ralvirel.bami.data.model.File
import ir.ralvirel.bami.util.FileIconResolver

class AttachmentsAdapter(private val listener: FileActionListener) :
    RecyclerView.Adapter<AttachmentsAdapter.NewsAttachmentsViewHolder>() {

    private val tag = "NewsAttachmentsAdapter"
    /**
     * The adapter owns this list and setFiles copies items into it, so the positions passed to the
     * update methods index this list and must be below its size.
     */
    private val files = ArrayList<File>()

    override fun onBindViewHolder(newsAttachmentsViewHolder: NewsAttachmentsViewHolder, i: Int) {
        newsAttachmentsViewHolder.bindFile(i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): NewsAttachmentsViewHolder {
        val binding = DataBindingUtil.inflate<ItemNewsAttachmentBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.item_news_attachment,
            viewGroup,
            false
        )
        return NewsAttachmentsViewHolder(binding)
    }

    /**
     * Status 0 brings back the download button, for example after a download has to start over.
     */
    fun resetDownloadStatus(position: Int) {
        this.files[position].newsDownloadModel.downloadStatus = 0
        notifyItemChanged(position)
    }

    /**
     * Status 2 hides the progress ring and shows the file-type icon.
     */
    fun markDownloaded(position: Int) {
        this.files[position].newsDownloadModel.downloadStatus = 2
        notifyItemChanged(position)
    }

    /**
     * A null list leaves the current rows untouched rather than clearing them.
     */
    fun setFiles(files: List<File>?) {
        if (files != null) {
            this.files.clear()
            this.files.addAll(files)
            notifyDataSetChanged()
        }
    }

    /**
     * The ring draws progress only while the status is 1; with any other status the value is
     * stored but the ring stays hidden.
     */
    fun updateDownloadProgress(position: Int, progress: Int) {
        files[position].newsDownloadModel.downloadProgress = progress
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return files.size
    }


    inner class NewsAttachmentsViewHolder(private var binding: ItemNewsAttachmentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun bindDownloadModel(file: File) {

            Log.i(tag, "bindDownloadModel: file.newsDownloadModel.downloadStatus: ${file.newsDownloadModel.downloadStatus}")

            // download status: 0 not downloaded, 1 downloading, 2 downloaded
            when (file.newsDownloadModel.downloadStatus) {
                2 -> {
                    binding.imgDownload.visibility = View.GONE
                    binding.prg.visibility = View.GONE
                    binding.imgFileType.visibility = View.VISIBLE
                }
                1 -> {
                    binding.imgDownload.visibility = View.GONE
                    binding.prg.visibility = View.VISIBLE
                    binding.imgFileType.visibility = View.GONE
                    binding.prg.progress =
                        file.newsDownloadModel.downloadProgress
                }
                0 -> {
                    binding.imgDownload.visibility = View.VISIBLE
                    binding.prg.visibility = View.GONE
                    binding.imgFileType.visibility = View.GONE
                }
            }

            binding.imgDownload.setOnClickListener {
                // This guard stops a second tap during or after a download from starting another
                // one. The status is set to 1 and the views switched before the listener is
                // called, so the row shows progress without waiting for a rebind.
                if (file.newsDownloadModel.downloadStatus != 0)
                    return@setOnClickListener

                file.newsDownloadModel.downloadStatus = 1
                binding.imgDownload.visibility = View.GONE
                binding.prg.visibility = View.VISIBLE

                // adapterPosition is read at tap time, so the listener gets the row's current
                // position to pass back to the update methods.
                listener.onFileClick(file, adapterPosition)
            }

            // Ignored while the status is 0; with status 1 or 2 it calls onFileShare.
            binding.prg.setOnClickListener {
                if (file.newsDownloadModel.downloadStatus == 0)
                    return@setOnClickListener
                listener.onFileShare(file)
            }

            // Acts only once the status is 2, meaning the file is downloaded.
            binding.imgFileType.setOnClickListener {
                if (file.newsDownloadModel.downloadStatus != 2)
                    return@setOnClickListener
                listener.onFileDownload(file)
            }
        }

        /**
         * The icon image is set on every bind even though its visibility depends on the status, so
         * it is ready when the row switches to status 2.
         */
        fun bindFile(position: Int) {
            val file = files[position]

            binding.txtFileName.text = file.name
            binding.imgFileType.setImageResource(FileIconResolver.getFileIconRes(file))

            bindDownloadModel(file)
        }
    }


}
