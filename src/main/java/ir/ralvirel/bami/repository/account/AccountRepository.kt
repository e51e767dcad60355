package ir.ralvirel.bami.repository.account;

import g.a.n.b;

import h.g0;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Account;

/**
 * Each method starts one request per call. The returned b is the ApiResponseObserver itself,
 * because also hands back its receiver after o(it) runs.
 */
internal class AccountRepository {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)

	fun addNewAccount(
		token: String,
		number: String,
		callback: ResultCallback<g0>
	): b {
		return apiService
			.updateAccountNumber(token, number)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	fun getUserAccounts(
		token: String,
		callback: ResultCallback<List<Account>>
	): b {
		return apiService
			.getAccounts(token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	/**
	 * getInstance creates the repository on first read and returns that same object on every later
	 * read.
	 */
	companion object {
		private var instance: AccountRepository? = null

		val getInstance: AccountRepository
			get() {
				if (instance == null) instance = AccountRepository()
				return instance!!
			}
	}
}
