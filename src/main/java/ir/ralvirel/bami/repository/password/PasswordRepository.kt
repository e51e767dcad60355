/*
 * Sends password requests to ApiService: checking whether one exists for the token, setting one
 * and verifying one, each answered with an AuthenticationResponseModel. Every call runs on the IO
 * scheduler, delivers on the Android main thread and returns the subscribed ApiResponseObserver so
 * the caller can dispose it. Callers reach the class through the lazily created shared instance.
 */
package ir.ralvirel.bami.repository.password;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.AuthenticationResponseModel;
import ir.ralvirel.bami.data.model.SetPasswordRequestBody;
import ir.ralvirel.bami.data.model.VerifyPasswordRequestBody;

class PasswordRepository {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)

	/**
	 * Sends only the token with no body; the result reaches the callback as an
	 * AuthenticationResponseModel.
	 */
	fun checkPassword(
		token: String,
		callback: ResultCallback<AuthenticationResponseModel>
	): Disposable {
		return apiService
			.checkPasswordExists(token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	fun setPassword(
		token: String,
		requestBody: SetPasswordRequestBody,
		callback: ResultCallback<AuthenticationResponseModel>
	): Disposable {
		return apiService
			.setPassword(token, requestBody)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	/**
	 * The token and request body pass through unchanged, so this method does no checking of the
	 * password itself before the call is made.
	 */
	fun verifyPassword(
		token: String,
		requestBody: VerifyPasswordRequestBody,
		callback: ResultCallback<AuthenticationResponseModel>
	): Disposable {
		return apiService
			.verifyPassword(token, requestBody)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	companion object {
		private var instance: PasswordRepository? = null

		val getInstance: PasswordRepository
			get() {
				// The first read creates the instance, and every later read returns that same one.
				if (instance == null) instance = PasswordRepository()
				return instance!!
			}
	}
}
