/*
 * Exposes the two invitation endpoints to callers through a callback. Each request runs on the IO
 * scheduler and delivers its result on the Android main thread to an ApiResponseObserver that
 * forwards it to the supplied ResultCallback. The observer is returned as a Disposable, so the
 * caller can cancel delivery. getInstance creates one shared repository lazily, with no locking.
 */
package ir.ralvirel.bami.data.impl.invite

import io.reactivex.disposables.Disposable
import ir.ralvirel.bami.data.model.InviteResponse
import ir.ralvirel.bami.data.model.InviteVerifyResponse
import ir.ralvirel.bami.network.ApiClient
import ir.ralvirel.bami.network.ApiResponseObserver
import ir.ralvirel.bami.network.ApiService
import ir.ralvirel.bami.network.ResultCallback

class InviteRepositoryImpl {

    private val apiService: ApiService =
        ApiClient.createService(ApiService::class.java)

    fun getInvitationCode(token: String, callback: ResultCallback<InviteResponse>): Disposable {
        val single = apiService.getInvitation(token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val observer = ApiResponseObserver(callback)
        single.subscribe(observer)
        // Disposing this handle stops the callback from being invoked after the caller has gone
        // away.
        return observer
    }

    fun verifyInvitation(type: Int, token: String, callback: ResultCallback<InviteVerifyResponse>): Disposable {
        val single = apiService.verifyInvitation(type, token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val observer = ApiResponseObserver(callback)
        single.subscribe(observer)
        return observer
    }

    companion object {
        private var instance: InviteRepositoryImpl? = null

        /**
         * Calls from two threads at once could each build a separate instance, since the null
         * check is unsynchronized.
         */
        fun getInstance(): InviteRepositoryImpl {
            if (instance == null) instance =
                InviteRepositoryImpl()

            return instance as InviteRepositoryImpl
        }
    }
}
