/*
 * Builds SplashViewModel from AppContainer's user repository and user DAO, makes sure a local user
 * row exists, then starts MainActivity and closes its own activity.
 */
package ir.ralvirel.bami.presentation.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.ralvirel.bami.R
import ir.ralvirel.bami.app.AppContainer
import ir.ralvirel.bami.binding.LinearContainerBinding
import ir.ralvirel.bami.presentation.base.BaseFragment
import ir.ralvirel.bami.presentation.main.MainActivity

/**
 * Prepares the local user, then hands over to MainActivity, which routes to sign-in or home.
 */
class SplashFragment : BaseFragment<SplashViewModel, LinearContainerBinding>() {
    override val layoutId = R.layout.fragment_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the factory is in place before viewModel is first read in
        // onViewCreated.
        setViewModelFactory(object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SplashViewModel(AppContainer.userRepository, AppContainer.database.userDao) as T
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prepareUser calls the DAO directly, so the row exists before MainActivity starts;
        // finishing removes the splash activity, so Back cannot return to it.
        viewModel.prepareUser()
        startActivity(Intent(requireContext(), MainActivity::class.java))
        requireActivity().finish()
    }
}
