/*
 * Shows a spinner preset to the current gender. Confirming sends the picked value's name through
 * the parent EditProfileFragment's view model, passes the typed value to the listener and closes
 * the dialog. Cancel only closes it.
 */
package ir.ralvirel.bami.presentation.profile.edit

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.ButtonSpinnerBinding
import ir.ralvirel.bami.data.model.Gender
import ir.ralvirel.bami.presentation.base.BaseDialogFragment
import ir.ralvirel.bami.profile.PanelViewModelFactory
import ir.ralvirel.bami.profile.ProfileViewModel

/**
 * Picks the gender, sends it to the profile and reports it to the listener.
 */
class GenderFragment : BaseDialogFragment<ProfileViewModel, ButtonSpinnerBinding>() {
    override val layoutId: Int get() = R.layout.edit_dialog_gender
    /**
     * The list order fixes the spinner positions, 0 Male and 1 Female. Both indexOf and
     * selectedItemPosition rely on this order.
     */
    private val genders = listOf(Gender.Male, Gender.Female)
    /**
     * Male is used when setGender is never called.
     */
    private var gender: Gender = Gender.Male
    private var listener: SelectionListener.GenderListener? = null

    /**
     * Anything other than exactly Gender.Female.name, including null or different letter case,
     * maps to Male.
     */
    fun parseGender(value: String?): Gender = if (value == Gender.Female.name) Gender.Female else Gender.Male

    fun setGender(gender: Gender) {
        this.gender = gender
    }

    fun setListener(listener: SelectionListener.GenderListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModelFactory(PanelViewModelFactory(AppContainer.userRepository, AppContainer.panelRepository))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countrySpinner.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, genders.map { it.displayName }
        )
        binding.countrySpinner.setSelection(genders.indexOf(gender))
        // Precondition: the dialog must be a child of EditProfileFragment, or the cast below
        // throws.
        binding.confirmButton.setOnClickListener {
            val picked = genders[binding.countrySpinner.selectedItemPosition]
            // Sent by the profile screen's view model: this dialog's own is cleared, cancelling its request, when it closes.
            (parentFragment as EditProfileFragment).viewModel.updateGender(picked.name)
            listener?.onGenderSelected(picked)
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    /**
     * Nothing to release beyond the binding.
     */
    override fun clearViews() {}
}
