/*
 * Displays locked items as cards in a RecyclerView, one card per LockEntity, each showing an
 * image, a title and a badge. The owner supplies the list through setLockEntities. Tapping a card
 * passes the item to the ProductListener as a Product. Tapping the badge asks for confirmation,
 * then reports the productId, removes the entity from the adapter's list and animates the row
 * away.
 */
package ir.ralvirel.bami.presentation.parentcontrol

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.ImageLoader
import ir.ralvirel.bami.binding.CardItemBinding2 as LockVideoItemBinding
import ir.ralvirel.bami.data.local.database.lock.LockEntity
import ir.ralvirel.bami.data.model.Product

@SuppressLint("NotifyDataSetChanged")
class LockedVideoAdapter(private val listener: ProductListener) : RecyclerView.Adapter<LockedVideoAdapter.LockVideoViewHolder>() {

    /**
     * Replaced as a whole by setLockEntities and shrunk in place by the unlock dialog.
     */
    private var lockEntities  = ArrayList<LockEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LockVideoViewHolder {
        val binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.lock_video_item, parent, false
        ) as LockVideoItemBinding
        return LockVideoViewHolder(binding)
    }


    fun setLockEntities(item: List<LockEntity>?) {
        // A null argument keeps the current list and display unchanged.
        if (item != null) {
            // The caller's list object is stored as is, so later removals change it too; passing a
            // List that is not an ArrayList throws ClassCastException.
            lockEntities = item as ArrayList<LockEntity>
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: LockVideoViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return if (lockEntities != null)
            lockEntities!!.size
        else
            0
    }

    override fun getItemId(position: Int): Long {
        // Derived from productId, so a null productId throws here.
        return (lockEntities!![position].productId!!).toLong()
    }

    inner class LockVideoViewHolder(val binding: LockVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var entity: LockEntity? = null

        fun bind(position: Int) {
            // Stored per holder because the click listeners below read it later, acting on
            // whichever entity this holder was last bound to.
            entity = lockEntities!![position]
            if (entity == null) return
            Log.i("LockedViewAdapter", "onBind: {$entity}")
            binding.item = entity
            // Image loading is skipped when there is no image path.
            if (entity!!.productImage != null) {
                ImageLoader.with(binding.image)
                        .load(entity!!.productImage)
                        .into(binding.image)
            }
            binding.title.text = entity!!.productName
            binding.card.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.onProductSelected(Product(entity!!.productId, entity!!.productName))
                }
            })

            binding.badge.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val context = v?.context!!
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(R.string.unlock_question)
                    builder.setPositiveButton(R.string.confirm, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The listener is told first, then the row is dropped at its current
                            // adapter position; for example, unlocking the second of three rows
                            // removes index 1 and the count becomes 2.
                            listener.onProductIndexChanged(entity!!.productId!!)
                            lockEntities.remove(entity as LockEntity)
                            notifyItemRemoved(this@LockVideoViewHolder.getAdapterPosition())
                        }

                    })
                    // Cancel has no handler, so the dialog closes and nothing changes.
                    builder.setNegativeButton(R.string.cancel, null)
                    val dialog = builder.create()
                    dialog.show()
                }
            })
        }
    }
}
