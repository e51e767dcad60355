package ir.ralvirel.bami.data.impl.invite

import g.a.n.b
import ir.ralvirel.bami.data.model.InviteResponse
import ir.ralvirel.bami.data.model.InviteVerifyResponse
import ir.ralvirel.bami.network.ApiClient
import ir.ralvirel.bami.network.ApiResponseObserver
import ir.ralvirel.bami.network.ApiService
import ir.ralvirel.bami.network.ResultCallback

class InviteRepositoryImpl {

    private val apiService: ApiService =
        ApiClient.createService(ApiService::class.java)

    /**
     * The request result reaches callback; the returned observer is the caller's handle on the
     * request.
     */
    fun getInvitationCode(token: String, callback: ResultCallback<InviteResponse>): b {
        val single = apiService.getInvitationCode(token).n(g.a.s.a.b()).h(g.a.m.b.a.a())
        val observer = ApiResponseObserver(callback)
        single.o(observer)
        return observer
    }

    fun verifyInvitation(type: Int, token: String, callback: ResultCallback<InviteVerifyResponse>): b {
        val single = apiService.verifyInvitation(type, token).n(g.a.s.a.b()).h(g.a.m.b.a.a())
        val observer = ApiResponseObserver(callback)
        single.o(observer)
        return observer
    }

    companion object {
        private var instance: InviteRepositoryImpl? = null

        /**
         * Creates the repository on the first call and returns that same object afterwards.
         */
        fun getInstance(): InviteRepositoryImpl {
            if (instance == null) instance =
                InviteRepositoryImpl()

            return instance as InviteRepositoryImpl
        }
    }
}
