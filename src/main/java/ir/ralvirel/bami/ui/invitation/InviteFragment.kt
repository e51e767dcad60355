/*
 * Builds its own InviteViewModel, loads the code after the observer is attached, and writes it
 * into the title. A tap on the container sends the code as plain text through the chooser.
 */
package ir.ralvirel.bami.ui.invitation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.SectionBinding
import ir.ralvirel.bami.presentation.base.BaseFragment

/**
 * Shows the user's invitation code; tapping it opens the system share sheet.
 */
class InviteFragment : BaseFragment<InviteViewModel, SectionBinding>() {
    override val layoutId: Int get() = R.layout.fragment_get_invite_code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This factory ignores modelClass and always returns an InviteViewModel.
        setViewModelFactory(object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                InviteViewModel(AppContainer.userRepository, AppContainer.inviteRepository) as T
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        viewModel.code.observe(viewLifecycleOwner, Observer { binding.title.text = it })
        binding.container.setOnClickListener {
            // Until the code has loaded, a tap does nothing.
            val code = viewModel.code.value ?: return@setOnClickListener
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, code)
            // A null chooser title leaves the system's default heading.
            startActivity(Intent.createChooser(send, null))
        }
        viewModel.loadCode()
    }
}
