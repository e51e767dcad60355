/*
 * Shows a list of LocalApk entries in a RecyclerView, one game_item row per entry, using the
 * HomeView listener to look up each package's name and icon and to receive row clicks.
 * onCreateViewHolder inflates the row binding and wraps it in a GameViewHolder, and
 * onBindViewHolder then fetches the entry by position and passes it to that holder's bind. The
 * adapter keeps a reference to the caller's mutable list rather than a copy.
 */
package ir.ralvirel.bami.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.ImageTitleBinding as GameItemBinding
import ir.ralvirel.bami.data.local.database.entity.LocalApk
import ir.ralvirel.bami.home.HomeView

class GameAdapter(val listener: HomeView , private  val gameList : MutableList<LocalApk>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until gameList.size.
     */
    private fun getGameAt(position: Int): LocalApk {
        return gameList[position]
    }

    override fun getItemCount(): Int {
        return gameList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GameViewHolder).bind(getGameAt(position))
    }

    /**
     * The cast in onBindViewHolder holds because this returns a GameViewHolder for every viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<GameItemBinding>(LayoutInflater.from(parent.context) , R.layout.game_item , parent , false)
        return GameViewHolder(binding)
    }

    inner class GameViewHolder(private val binding: GameItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(apk: LocalApk) {
            // The name and icon are requested from the listener again on every bind.
            val p = listener.getApkInfo(apk.packageName)
            binding.label.text = p.name
            binding.icon.setImageDrawable(p.icon)
            binding.container.setOnClickListener {
                listener.showMessage(apk.packageName)
            }
            binding.container.setOnLongClickListener {
                listener.onCacheUpdated(apk)
                // Returning true consumes the long press, so the click listener does not also run.
                return@setOnLongClickListener true
            }
        }
    }

}
