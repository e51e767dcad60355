/*
 * Backs a RecyclerView list of selectable avatars. Each row is inflated through data binding and
 * bound to one AvailableAvatar. A tap on the row's card reports that avatar to the listener passed
 * in at construction. The list is filled through setAvatars before any rows appear.
 */
package ir.ralvirel.bami.presentation.profile.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.binding.AvailableAvatarBinding as EditPhotoItemBinding
import ir.ralvirel.bami.data.model.AvailableAvatar

class AvatarAdapter(private val listener: SelectionListener.AvatarListener) :
    RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    private val avatars = ArrayList<AvailableAvatar>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): AvatarViewHolder {
        val binding = DataBindingUtil.inflate<EditPhotoItemBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.edit_photo_item,
            viewGroup, false
        )
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(photoViewHolder: AvatarViewHolder, i: Int) {
        photoViewHolder.bind(avatars[i])
    }

    override fun getItemCount(): Int {
        return avatars.size
    }

    fun setAvatars(list: List<AvailableAvatar>?) {
        // The list is filled at most once. A null list is ignored, and once avatars are held,
        // later lists are dropped. An empty list leaves it empty, so a later call can still fill
        // it.
        if (list == null || avatars.isNotEmpty()) {
            return
        }
        avatars.addAll(list)
        notifyDataSetChanged()
    }

    inner class AvatarViewHolder(private val binding: EditPhotoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(availableAvatar: AvailableAvatar) {
            binding.avatar = availableAvatar
            // The click handler captures the avatar bound here, so a recycled holder reports its
            // new item.
            binding.cardView.setOnClickListener { listener.onAvatarSelected(availableAvatar) }
        }
    }
}
