/*
 * Shows download qualities as a RecyclerView list, with each row's data-bound layout bound to one
 * DownloadQuality. setDownloadQualities feeds the list, and the adapter reads it by position.
 * Tapping a row's container calls the listener: first onDismiss, then onQualitySelected with that
 * row's quality.
 */
package ir.ralvirel.bami.presentation.detail.download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.data.model.DownloadQuality
import ir.ralvirel.bami.binding.DownloadQualityBinding as DownloadDialogItemBinding

class DownloadQualityAdapter(private val listener: DownloadQualityListener) :
    RecyclerView.Adapter<DownloadQualityAdapter.DownloadItemViewHolder>() {
    private val downloadQualityList = ArrayList<DownloadQuality>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        val binding = DataBindingUtil.inflate<DownloadDialogItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.download_dialog_item, parent, false
        )

        return DownloadItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        holder.bind(downloadQualityList[position])
    }
    override fun getItemCount(): Int {
        return downloadQualityList.size
    }
    fun setDownloadQualities(download: List<DownloadQuality>?) {
        download?.let {
            // Appends without clearing, so calling this twice shows the same qualities twice. A
            // null list leaves the data unchanged and triggers no refresh.
            this.downloadQualityList.addAll(it)
            // Rebinds every row, since no ranges are tracked for the appended items.
            notifyDataSetChanged()
        }
    }
    inner class DownloadItemViewHolder(private val binding: DownloadDialogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var downloadQuality: DownloadQuality

        fun bind(downloadQuality: DownloadQuality) {
            binding.quality=downloadQuality
            this.downloadQuality = downloadQuality
            binding.container.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Dismiss is signalled before the selection is delivered.
                    listener.onDismiss()
                    listener.onQualitySelected(downloadQuality)
                }
            })
        }
    }


}
