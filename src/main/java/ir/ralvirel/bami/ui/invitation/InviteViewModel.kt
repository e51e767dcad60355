/*
 * Fetches the code with the session token, showing the loading state while it waits, and publishes
 * the code as a string in code. On failure, the error goes to handleError instead.
 */
package ir.ralvirel.bami.ui.invitation

import androidx.lifecycle.MutableLiveData
import ir.ralvirel.bami.data.impl.invite.InviteRepositoryImpl
import ir.ralvirel.bami.data.model.InviteResponse
import ir.ralvirel.bami.network.ApiError
import ir.ralvirel.bami.network.ResultCallback
import ir.ralvirel.bami.presentation.base.BaseViewModel
import ir.ralvirel.bami.repository.UserRepository

/**
 * The user's own invitation code, to be shared with friends.
 */
class InviteViewModel(userRepository: UserRepository, private val inviteRepository: InviteRepositoryImpl) :
    BaseViewModel(userRepository) {
    /**
     * Stays null until a successful answer arrives.
     */
    val code = MutableLiveData<String>()

    fun loadCode() {
        showLoading()
        // Asserts that the base class's repository is set. The request is kept in disposables.
        disposables.add(inviteRepository.getInvitationCode(repository!!.sessionToken, object : ResultCallback<InviteResponse> {
            override fun onSuccess(result: InviteResponse) {
                hideLoading()
                // A null code in the answer posts null, which InviteFragment shows as an empty
                // title and ignores on tap.
                code.value = result.code?.toString()
            }

            override fun onError(error: ApiError) {
                hideLoading()
                handleError(error)
            }
        }))
    }
}
