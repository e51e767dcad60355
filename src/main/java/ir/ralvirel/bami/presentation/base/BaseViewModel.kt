package ir.ralvirel.bami.presentation.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import ir.ralvirel.bami.R
import ir.ralvirel.bami.network.ApiError
import ir.ralvirel.bami.repository.UserRepository
import ir.ralvirel.bami.util.IntSingleLiveEvent

/**
 * Parent of every ViewModel: the user repository, the subscriptions to dispose, the loading and
 * error states the screens observe (subclasses may keep their own), and the string-resource
 * messages the fragments show.
 */
abstract class BaseViewModel(val repository: UserRepository? = null) : ViewModel() {
    val disposables = CompositeDisposable()
    val messenger = IntSingleLiveEvent()
    open val loading = MutableLiveData<Boolean>()
    open val error = MutableLiveData<Boolean>()
    open val errorMessage = MutableLiveData<String>()

    val userRepository: UserRepository?
        get() = repository

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    fun showError() {
        error.value = true
    }

    fun hideError() {
        error.value = false
    }

    fun postErrorMessage(message: String) = errorMessage.postValue(message)

    /**
     * Clearing the local session makes the logged-in state false, and MainActivity then opens the
     * sign-in flow.
     */
    fun redirectToLogin() {
        repository?.clearLocalUser()
    }

    fun handleError(apiError: ApiError) {
        when (apiError.status) {
            ApiError.ErrorType.UNAUTHORIZED -> redirectToLogin()
            ApiError.ErrorType.TIMEOUT -> messenger.value = R.string.connection_error
            else -> messenger.value = R.string.api_error
        }
        showError()
    }

    open fun onRetry() {
        hideError()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
