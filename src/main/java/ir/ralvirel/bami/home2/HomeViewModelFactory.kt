/*
 * Builds HomeViewModel with its four repositories for a ViewModelProvider. Any other requested
 * class throws IllegalArgumentException.
 */
package ir.ralvirel.bami.home2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.ralvirel.bami.home.remote.HomeRepository
import ir.ralvirel.bami.kanoon.remote.KanoonRepository
import ir.ralvirel.bami.repository.UserRepository
import ir.ralvirel.bami.repository.password.PasswordRepository

class HomeViewModelFactory(
    private val homeRepository: HomeRepository,
    private val kanoonRepository: KanoonRepository,
    private val passwordRepository: PasswordRepository,
    private val userRepository: UserRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of HomeViewModel, such as ViewModel itself,
        // because a HomeViewModel is one of those. In every accepted case the cast to T holds.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(homeRepository, kanoonRepository, passwordRepository, userRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
