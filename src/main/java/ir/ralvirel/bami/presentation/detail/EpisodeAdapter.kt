/*
 * Shows a list of File rows in a RecyclerView, each with an icon, a price or download area, and
 * views for the download state. setFiles replaces the held rows and redraws all of them, while
 * updateFile redraws only the row whose file equals the given one. Binding a row first chooses the
 * price area or the download area. It then sets the state views from the file's status code,
 * applies the mimeType override and loads a placeholder icon. Clicks on the row's views go to the
 * DetailListener.FileListener passed in, with the row position captured when the row was bound.
 */
package ir.ralvirel.bami.presentation.detail

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.ImageLoader
import ir.ralvirel.bami.binding.FileItemBinding as ProductDetailEpisodeItemBinding
import ir.ralvirel.bami.data.model.File

class EpisodeAdapter(private val listener:DetailListener.FileListener):
    RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder>() {

    private val TAG = "ProductDetailEpisodeAda"
    /**
     * This list is owned by the adapter; setFiles refills it in place, so the list object itself
     * never changes.
     */
    private val files:ArrayList<File> = arrayListOf()

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast assumes this layout generates the aliased FileItemBinding class; any other
        // binding type fails here with a ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.product_detail_episode_item, parent, false) as ProductDetailEpisodeItemBinding
        return EpisodeViewHolder(binding)
    }

    /**
     * A null argument leaves the rows and the screen untouched. Otherwise the items are copied in,
     * so later changes to the caller's list are not seen until setFiles is called again.
     */
    fun setFiles(files:List<File>?) {
        files?.run {
            this@EpisodeAdapter.files.clear()
            this@EpisodeAdapter.files.addAll(this)
            notifyDataSetChanged()
        }
    }

    /**
     * Finds the row with indexOf, which relies on File's equals; only that row is rebound, and the
     * log records the file's byte counts.
     */
    fun updateFile(file:File) {
        files.indexOf(file).let { index ->
            notifyItemChanged(index)
            Log.d(TAG, "updateItem: ${file.totalBytes} : ${file.soFarBytes} : ${file.name}")
        }
    }

    override fun getItemCount()  = files.size


    inner class EpisodeViewHolder(private val binding:ProductDetailEpisodeItemBinding):RecyclerView.ViewHolder(binding.root){

        /**
         * A null status is drawn like an unknown code: only the download icon shows, and the ring
         * and the complete icon are hidden.
         */
        private fun updateDownloadStatus(currentFile: File) {
            if (currentFile.status == null) {
                binding.detailEpisodeDownloadIv.visibility = View.VISIBLE
                binding.detailEpisodeRingProgress.visibility = View.GONE
                binding.detailEpisodeDownloadCompleteIv.visibility = View.GONE
                return
            }
            Log.d(TAG, "checkIfFileDownloaded() called with: fileId = ["+ currentFile.name +"] status: "
                + currentFile.status)
            // Download status codes, as named in the log messages
            when (currentFile.status) {
                // This is the only branch that enables the avatar, but bind later resets isEnabled
                // and isClickable from mimeType, so that setting wins.
                4 -> {
                    binding.detailEpisodeDownloadIv.visibility = View.GONE
                    binding.detailEpisodeRingProgress.visibility = View.GONE
                    binding.detailEpisodeDownloadCompleteIv.visibility = View.VISIBLE
                    binding.detailEpisodeAvatarIv.isEnabled = true
                    binding.detailEpisodeAvatarIv.isClickable = true
                    Log.d(TAG, "adapter COMPLETED")
                }

                // Paused shows the ring at the progress reached so far.
                1 -> {
                    binding.detailEpisodeRingProgress.progress = currentFile.totalDownload
                    binding.detailEpisodeDownloadIv.visibility = View.GONE
                    binding.detailEpisodeRingProgress.visibility = View.VISIBLE
                    binding.detailEpisodeDownloadCompleteIv.visibility = View.GONE
                    Log.d(TAG, "adapter STATUS_PAUSED")
                }
                // Stop is drawn the same as the failed and unknown codes, with the download icon
                // alone.
                6 -> {
                    binding.detailEpisodeDownloadIv.visibility = View.VISIBLE
                    binding.detailEpisodeRingProgress.visibility = View.GONE
                    binding.detailEpisodeDownloadCompleteIv.visibility = View.GONE
                    Log.d(TAG, "adapter STOP")
                }
                // Progress and pending set the ring's value and show the ring, but they leave the
                // complete icon's visibility as it was.
                3 -> {
                    binding.detailEpisodeRingProgress.progress = currentFile.totalDownload
                    binding.detailEpisodeDownloadIv.visibility = View.GONE
                    binding.detailEpisodeRingProgress.visibility = View.VISIBLE
                    Log.d(TAG, "adapter PROGRESS")
                }
                // In queue shows the ring at zero, whatever totalDownload holds.
                5 -> {
                    binding.detailEpisodeRingProgress.progress = 0
                    binding.detailEpisodeDownloadIv.visibility = View.GONE
                    binding.detailEpisodeRingProgress.visibility = View.VISIBLE
                    binding.detailEpisodeDownloadCompleteIv.visibility = View.GONE
                    Log.d(TAG, "adapter IN_QUEUE")
                }

                2 -> {
                    binding.detailEpisodeRingProgress.progress = currentFile.totalDownload
                    binding.detailEpisodeDownloadIv.visibility = View.GONE
                    binding.detailEpisodeRingProgress.visibility = View.VISIBLE
                    Log.d(TAG, "adapter PENDING")
                }
                // Failed shows the download icon again and hides the complete icon.
                0 -> {
                    binding.detailEpisodeDownloadIv.visibility = View.VISIBLE
                    binding.detailEpisodeRingProgress.visibility = View.GONE
                    binding.detailEpisodeDownloadCompleteIv.visibility = View.GONE
                    Log.d(TAG, "adapter FAILED")
                }
                else -> {
                    binding.detailEpisodeDownloadIv.visibility = View.VISIBLE
                    binding.detailEpisodeRingProgress.visibility = View.GONE
                    binding.detailEpisodeDownloadCompleteIv.visibility = View.GONE
                    Log.d(TAG, "adapter DEFAULT")
                }
            }
        }
        /**
         * Picks a placeholder drawable and loads it into the avatar. With no extension, fileType 2
         * gives music, while 1 and every other type give video. Otherwise the extension is tested
         * by substring in order, with documents first. ".pptx" already matches ".ppt", and ".gif"
         * gets the document image rather than the image one. "clip.mpeg" matches ".mpe" and
         * ".mpeg", both video. An extension that matches nothing falls back to the document image.
         */
        private fun loadFileIcon(currentFile: File) {
            val placeholder:Int
            val documentPlaceholder =  R.drawable.bg_doc
            val musicPlaceholder =  R.drawable.bg_music
            val imagePlaceholder =  R.drawable.bg_image
            val videoPlaceholder =  R.drawable.bg_video
            if (currentFile.fileExt.isNullOrEmpty()){
                currentFile.fileType.let {type ->
                    placeholder = when (type) {
                        1 -> videoPlaceholder
                        2 -> musicPlaceholder
                        else -> videoPlaceholder
                    }
                }
            }else {
                currentFile.fileExt.let { ext ->
                    placeholder = ext?.let { extension ->
                        when {
                            extension.contains(".doc") or
                                    extension.contains(".docx") or
                                    extension.contains(".ppt") or
                                    extension.contains(".pptx") or
                                    extension.contains(".xls") or
                                    extension.contains(".xlsx") or
                                    extension.contains(".zip") or
                                    extension.contains(".rar") or
                                    extension.contains(".rtf") or
                                    extension.contains(".gif") or
                                    extension.contains(".txt")
                            -> documentPlaceholder
                            extension.contains(".wav") or extension.contains(".mp3")-> musicPlaceholder
                            extension.contains(".jpg") or extension.contains(".jpeg") or extension.contains(".png")-> imagePlaceholder
                            extension.contains(".3gp") or extension.contains(".mpg") or extension.contains(".mpeg")  or extension.contains(".mpe") or extension.contains(".mp4") or extension.contains(".avi") -> videoPlaceholder
                            else -> documentPlaceholder
                        }
                    }?: kotlin.run {
                        videoPlaceholder
                    }
                }
            }
            ImageLoader.with(binding.detailEpisodeAvatarIv.context)
                    .load(placeholder).into(binding.detailEpisodeAvatarIv)
        }

        /**
         * A free file (price 0) shows the download area without the purchase flag being read,
         * because || stops early. For a priced file, getIsPurchased() must not be null or !!
         * throws, and only true shows the download area.
         */
        private fun updatePriceVisibility(position: Int) {
           if(files[position].price == 0 || files[position].getIsPurchased()!! == true){
                binding.detailEpisodeDownloadContainer.visibility = View.VISIBLE
                binding.detailEpisodePriceContainer.visibility = View.GONE
            }else{
               binding.detailEpisodeDownloadContainer.visibility = View.GONE
               binding.detailEpisodePriceContainer.visibility = View.VISIBLE
            }
        }

        /**
         * Listeners are set again on every bind because holders are recycled; each one keeps this
         * bind's position and looks up files only when clicked.
         */
        fun bind(position: Int) {
            // The avatar and the complete icon both call onFilesLoaded with the whole list and the
            // position. The download icon, the ring and the price area each call a different
            // listener method with the single file.
            binding.detailEpisodeAvatarIv.setOnClickListener { this@EpisodeAdapter.listener.onFilesLoaded(this@EpisodeAdapter.files, position) }
            binding.detailEpisodeDownloadCompleteIv.setOnClickListener { this@EpisodeAdapter.listener.onFilesLoaded(this@EpisodeAdapter.files, position) }
            binding.detailEpisodeDownloadIv.setOnClickListener { this@EpisodeAdapter.listener.onFileChanged(position, this@EpisodeAdapter.files[position]) }
            binding.detailEpisodeRingProgress.setOnClickListener { this@EpisodeAdapter.listener.onFileAdded(position, files[position]) }
            binding.detailEpisodePriceContainer.setOnClickListener {  this@EpisodeAdapter.listener.onFileRemoved(this@EpisodeAdapter.files[position]) }

            val item  = this@EpisodeAdapter.files[position]
            binding.file = item
            updatePriceVisibility(position)
            // Order matters here: the mimeType block below runs after updateDownloadStatus, so its
            // avatar enabled state overrides the one set for status 4.
            updateDownloadStatus(item)
            // A file with a mimeType hides the duration text and makes the avatar unclickable;
            // without one, the duration shows and the avatar is clickable.
            if (!item.mimeType.isNullOrEmpty()) {
                binding.detailEpisodeDurationTv.visibility = View.GONE
                binding.detailEpisodeAvatarIv.isEnabled = false
                binding.detailEpisodeAvatarIv.isClickable = false
            } else {
                binding.detailEpisodeDurationTv.visibility = View.VISIBLE
                binding.detailEpisodeAvatarIv.isEnabled = true
                binding.detailEpisodeAvatarIv.isClickable = true
            }
            loadFileIcon(item)
        }
    }
}
