/*
 * Shows a list of LocalMusic entries in a RecyclerView, one music_item row per entry.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder casts the holder it created
 * and binds the entry at that position. The bound row passes its entry to the HomeView listener on
 * a tap or a long press. The adapter keeps a reference to the caller's list.
 */
package ir.ralvirel.bami.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.EntityItemBinding as MusicItemBinding
import ir.ralvirel.bami.data.local.database.entity.LocalMusic
import ir.ralvirel.bami.home.HomeView

class MusicAdapter( val listener: HomeView, val musicList : MutableList<LocalMusic>)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private fun getMusicAt(position: Int): LocalMusic {
        return musicList[position]
    }
    override fun getItemCount(): Int {
        return musicList.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MusicViewHolder).bind(getMusicAt(position))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<MusicItemBinding>(LayoutInflater.from(parent.context) , R.layout.music_item , parent , false)
        return MusicViewHolder(binding)
    }
    /**
     * This is inner so that bind can reach the adapter's listener.
     */
    inner class MusicViewHolder(private val binding: MusicItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(music: LocalMusic) {
            // The row's views are filled by the layout's binding expressions rather than by code
            // here.
            binding.entity = music
            itemView.setOnLongClickListener{
                listener.onDownloadAdded(music)
                // True consumes the long press, so a long press does not also call
                // onDownloadRemoved.
                true
            }
            itemView.setOnClickListener{
                listener.onDownloadRemoved(music)
            }
        }
    }
}
