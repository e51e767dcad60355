/*
 * Loads the home screen's data through four repositories and exposes it as LiveData for the screen
 * to observe. refresh runs once on construction and may run again, and its outcome sets ready to
 * true or false and favorite to match. The other loaders run only when called. Each request's
 * disposable goes into disposables, so onCleared disposes of it. Errors from refresh and
 * authenticate go through handleError, while the other calls drop their errors.
 */
package ir.ralvirel.bami.home2

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import ir.ralvirel.bami.data.model.AuthenticationResponseModel
import ir.ralvirel.bami.data.model.Category
import ir.ralvirel.bami.data.model.Javane
import ir.ralvirel.bami.data.model.Product
import ir.ralvirel.bami.data.model.Profile
import ir.ralvirel.bami.data.model.Store
import ir.ralvirel.bami.data.model.StoreOperator
import ir.ralvirel.bami.home.remote.HomeRepository
import ir.ralvirel.bami.kanoon.remote.KanoonRepository
import ir.ralvirel.bami.network.ApiError
import ir.ralvirel.bami.network.ResultCallback
import ir.ralvirel.bami.presentation.base.BaseViewModel
import ir.ralvirel.bami.repository.UserRepository
import ir.ralvirel.bami.repository.password.PasswordRepository
import ir.ralvirel.bami.util.SingleLiveEvent

/** Main home: the parent categories, the profile, the store operator and the parent-control state. */
class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val kanoonRepository: KanoonRepository,
    private val passwordRepository: PasswordRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    val parentCategories = MutableLiveData<ArrayList<Category>>()
    val profile = MutableLiveData<Profile>()
    val storeOperator = MutableLiveData<StoreOperator>()
    val authResult = MutableLiveData<Boolean>()
    val javaneEvent = MutableLiveData<Boolean>()
    val ready = MutableLiveData<Boolean>()
    val productEvent = SingleLiveEvent<Product>()
    /** True while the connection-error header is shown. */
    val favorite = ObservableField<Boolean>()

    /**
     * This is read on every call, so each request uses the session token current at that moment.
     * With no repository the token is an empty string.
     */
    private val token: String get() = repository?.getSessionToken() ?: ""

    init {
        // Loading starts as soon as the model is built, before any observer attaches. LiveData
        // keeps the last value, so late observers still see it.
        refresh()
    }

    fun refresh() {
        showLoading()
        // This is reset first, so a retry hides the error header until this request fails again.
        favorite.set(false)
        disposables.add(homeRepository.getHomeMain(object : ResultCallback<Store> {
            override fun onSuccess(result: Store) {
                hideLoading()
                // A null category list becomes an empty list, so observers never get null here.
                // Each success posts a new ArrayList.
                parentCategories.value = ArrayList(result.parentCategories ?: emptyList())
                ready.value = true
            }

            override fun onError(error: ApiError) {
                hideLoading()
                favorite.set(true)
                ready.value = false
                handleError(error)
            }
        }, token))
    }

    fun submitOperator(operatorName: String) {
        disposables.add(homeRepository.storeOperator(object : ResultCallback<StoreOperator> {
            override fun onSuccess(result: StoreOperator) {
                storeOperator.value = result
            }

            override fun onError(error: ApiError) {}
        }, operatorName, token))
    }

    fun checkJavaneExists() {
        disposables.add(kanoonRepository.getKanoonStatus(token, object : ResultCallback<Javane> {
            override fun onSuccess(result: Javane) {
                // A null exists counts as false, so observers always get true or false.
                javaneEvent.value = result.exists == true
            }

            override fun onError(error: ApiError) {}
        }))
    }

    /** Posts whether a parent password is set. */
    fun authenticate() {
        disposables.add(passwordRepository.checkPassword(token, object : ResultCallback<AuthenticationResponseModel> {
            override fun onSuccess(result: AuthenticationResponseModel) {
                authResult.value = result.result
            }

            override fun onError(error: ApiError) {
                handleError(error)
            }
        }))
    }

    fun loadProfile() {
        // Without a user repository nothing is requested, and profile keeps its previous value.
        val userRepository = repository ?: return
        disposables.add(userRepository.getProfile(object : ResultCallback<Profile> {
            override fun onSuccess(result: Profile) {
                profile.value = result
            }

            override fun onError(error: ApiError) {}
        }))
    }
}
