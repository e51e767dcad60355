/*
 * Shows a list of age limits in a RecyclerView and lets the user pick one after a yes/no
 * confirmation dialog. A choice passes through two stages: selectLimit marks a pending limit and
 * clears the confirmed one's isSet flag, then the caller either calls confirmPending to adopt it
 * or revertPending to restore the earlier flags. addAgeLimits fills the list only while it is
 * empty and takes the starting selection from the items' isSet flags. lock sets a flag that every
 * row receives when it is bound.
 */
package ir.ralvirel.bami.presentation.parentcontrol

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ir.ralvirel.bami.R
import ir.ralvirel.bami.data.model.AgeLimit
import ir.ralvirel.bami.binding.AbstractAgeLimitBinding as AgeLimitItemBinding

class AgeLimitAdapter(
    private val ageLimits: ArrayList<AgeLimit>,
    private val selectionListener: AgeLimitListener
) : RecyclerView.Adapter<AgeLimitAdapter.AgeLimitViewHolder>() {

    /**
     * Passed to each row's binding through setSelected; lock() rebinds every row so all of them
     * pick up the change.
     */
    private var locked = false
    private var selectedLimit: AgeLimit? = null
    private var pendingLimit: AgeLimit? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeLimitViewHolder {
        val binding = DataBindingUtil.inflate<AgeLimitItemBinding>(
            LayoutInflater.from(parent.context), R.layout.age_limit_item, parent, false
        )
        return AgeLimitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AgeLimitViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return ageLimits.size
    }

    fun lock() {
        locked = true
        notifyDataSetChanged()
    }

    fun addAgeLimits(limits: List<AgeLimit>) {
        // Calls made while the list already holds items are ignored.
        if (ageLimits.isEmpty()) {
            ageLimits.addAll(limits)
            notifyDataSetChanged()
            // Runs after the items are added, so the confirmed selection comes from the loaded
            // isSet flags.
            findSelected()
        }
    }

    /**
     * Clears the flags of the earlier pending choice and of the confirmed limit, so only the new
     * choice shows as set; selectedLimit itself stays unchanged until confirmPending.
     */
    private fun selectLimit(ageLimit: AgeLimit) {
        pendingLimit?.let {
            it.isSet = false
        }
        pendingLimit = ageLimit
        ageLimit.isSet = true
        selectedLimit?.let {
            it.isSet = false
        }

        notifyDataSetChanged()
    }

    /**
     * pendingLimit keeps its reference after this call.
     */
    fun confirmPending() {
        selectedLimit = pendingLimit
    }

    /**
     * Puts the display back to the confirmed choice by clearing the pending flag and setting the
     * confirmed one again.
     */
    fun revertPending() {
        pendingLimit?.let {
            it.isSet = false
        }
        selectedLimit?.let {
            it.isSet = true
        }

        notifyDataSetChanged()
    }

    // The last limit marked as set becomes the selected one
    private fun findSelected() {
        for (limit in ageLimits) {
            if (limit.isSet) {
                selectedLimit = limit
            }
        }

    }

    inner class AgeLimitViewHolder(private val itemBinding: AgeLimitItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(position: Int) {
            itemBinding.ageLimit = ageLimits[position]
            itemBinding.setSelected(locked)

            itemBinding.radioButton.setOnClickListener {
                // A click on a row that is already set does nothing.
                if (!ageLimits[position].isSet)
                    showChangeDialog(position)
            }
        }

        private fun showChangeDialog(position: Int) {
            val context = itemBinding.root.context
            AlertDialog.Builder(context)
                .setMessage("آیا میخواهید محدودیت سنی را تغییر دهید؟")
                .setPositiveButton(R.string.yes) { dialogInterface, i ->
                    selectLimit(ageLimits[position])
                    // The listener is called after the local flags and the list have been updated.
                    selectionListener.onAgeLimitSelected(ageLimits[position])
                }
                .setNegativeButton(R.string.no) { dialogInterface, i ->
                    itemBinding.radioButton.isChecked = false
                }.setOnCancelListener {
                    // The Yes button, No button and cancel paths all leave isSet unchanged, so No
                    // and cancel uncheck the radio button that the click had checked.
                    itemBinding.radioButton.isChecked = false
                }.show()
        }
    }
}
