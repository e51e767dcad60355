/*
 * Shows a list of LocalVideo entries in a RecyclerView, one video_item row per entry, with a
 * thumbnail bitmap for each row requested from the HomeView listener. onCreateViewHolder inflates
 * the row binding, and onBindViewHolder casts the holder it created and binds the entry at that
 * position. Each bound row sends its video to the listener on a tap or a long press. The adapter
 * keeps a reference to the caller's list.
 */
package ir.ralvirel.bami.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.ItemBinding as VideoItemBinding
import ir.ralvirel.bami.data.local.database.entity.LocalVideo
import ir.ralvirel.bami.home.HomeView

class VideoAdapter(val listener: HomeView , private val videoList : MutableList<LocalVideo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private fun getVideoAt(position: Int): LocalVideo {
        return videoList[position]
    }
    override fun getItemCount(): Int {
        return videoList.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoViewHolder).bind(getVideoAt(position))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding : VideoItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context) , R.layout.video_item , parent , false)
        return VideoViewHolder(binding)
    }
    inner class VideoViewHolder(private val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(video: LocalVideo) {
            binding.item = video
            try {
                // A video with a null localId is requested as -1.
                binding.image.setImageBitmap(listener.loadImage(video.localId ?: -1))
            } catch (e: Exception) {
                // a thumbnail that fails to load is left out
                binding.image.setImageBitmap(null)
            }
            itemView.setOnClickListener {
                listener.onRecordUpdated(video)
            }
            itemView.setOnLongClickListener {
                listener.onRecordSaved(video)
                // True consumes the long press, so onRecordUpdated is not also called.
                return@setOnLongClickListener true
            }
        }
    }
}
