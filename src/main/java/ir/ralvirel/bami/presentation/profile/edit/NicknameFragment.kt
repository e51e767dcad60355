/*
 * Shows the current nickname in a text field. Confirming trims the input. A blank value shows a
 * toast and leaves the dialog open. Otherwise the value goes through the parent
 * EditProfileFragment's view model and to the listener, and the dialog closes.
 */
package ir.ralvirel.bami.presentation.profile.edit

import android.os.Bundle
import android.view.View
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ButtonEditBinding
import ir.ralvirel.bami.presentation.base.BaseDialogFragment
import ir.ralvirel.bami.profile.PanelViewModelFactory
import ir.ralvirel.bami.profile.ProfileViewModel

/**
 * Edits the nickname, sends it to the profile and reports it to the listener.
 */
class NicknameFragment : BaseDialogFragment<ProfileViewModel, ButtonEditBinding>() {
    override val layoutId: Int get() = R.layout.edit_dialog_nickname
    /**
     * Empty by default, so the field starts blank unless setNickname was called first.
     */
    private var nickname = ""
    private var listener: SelectionListener? = null

    fun setNickname(nickname: String) {
        this.nickname = nickname
    }

    fun setListener(listener: SelectionListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModelFactory(PanelViewModelFactory(AppContainer.userRepository, AppContainer.panelRepository))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.input.setText(nickname)
        // Precondition: the dialog must be a child of EditProfileFragment, or the cast below
        // throws.
        binding.confirmButton.setOnClickListener {
            val value = binding.input.text.toString().trim()
            // Whitespace-only input trims to empty and is refused like an empty field.
            if (value.isEmpty()) {
                showToast(getString(R.string.fill_all_fields))
            } else {
                // Sent by the profile screen's view model: this dialog's own is cleared, cancelling its request, when it closes.
                (parentFragment as EditProfileFragment).viewModel.updateNickname(value)
                listener?.onValueSelected(value)
                dismiss()
            }
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    /**
     * Nothing to release beyond the binding.
     */
    override fun clearViews() {}
}
