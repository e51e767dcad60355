package ir.ralvirel.bami.repository.password;

import g.a.n.b;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.AuthenticationResponseModel;
import ir.ralvirel.bami.data.model.SetPasswordRequestBody;
import ir.ralvirel.bami.data.model.VerifyPasswordRequestBody;

/**
 * Every method starts a new request per call. Results and failures reach the callback only through
 * the ApiResponseObserver wrapping it.
 */
internal class PasswordRepository {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)

	fun checkPassword(
		token: String,
		callback: ResultCallback<AuthenticationResponseModel>
	): b {
		return apiService
			.checkPasswordExists(token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				// Returns the observer that was passed to o, so the caller gets back the same
				// object that receives the response.
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	fun setPassword(
		token: String,
		requestBody: SetPasswordRequestBody,
		callback: ResultCallback<AuthenticationResponseModel>
	): b {
		return apiService
			.setPassword(token, requestBody)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	fun verifyPassword(
		token: String,
		requestBody: VerifyPasswordRequestBody,
		callback: ResultCallback<AuthenticationResponseModel>
	): b {
		return apiService
			.verifyPassword(token, requestBody)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	/**
	 * Created on first read of getInstance. Later reads reuse it, so all callers share one
	 * ApiService.
	 */
	companion object {
		private var instance: PasswordRepository? = null

		val getInstance: PasswordRepository
			get() {
				if (instance == null) instance = PasswordRepository()
				return instance!!
			}
	}
}
