/*
 * Runs account requests against ApiService through RxJava. Each method starts its call on the IO
 * scheduler, delivers the result on the Android main thread and subscribes an ApiResponseObserver
 * built from the caller's callback. That observer is returned as the Disposable the caller uses to
 * cancel.
 */
package ir.ralvirel.bami.repository.account;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Account;

class AccountRepository {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)

	fun addNewAccount(
		token: String,
		number: String,
		callback: ResultCallback<ResponseBody>
	): Disposable {
		return apiService
			.updateAccountNumber(token, number)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	fun getUserAccounts(
		token: String,
		callback: ResultCallback<List<Account>>
	): Disposable {
		return apiService
			.getAccounts(token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	companion object {
		private var instance: AccountRepository? = null

		/**
		 * The instance is created on the first read and reused for every later read, living in the
		 * companion for the whole process.
		 */
		val getInstance: AccountRepository
			get() {
				if (instance == null) instance = AccountRepository()
				return instance!!
			}
	}
}
