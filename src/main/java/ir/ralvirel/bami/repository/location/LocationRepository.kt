/*
 * Implements ProfileApi with two ApiService calls: the city list, and an update that sends a city
 * id with the token. Both run on the IO scheduler, deliver on the Android main thread and return
 * the subscribed ApiResponseObserver as the Disposable. Unlike the other repositories here it has
 * no shared instance, so each construction calls ApiClient.createService again.
 */
package ir.ralvirel.bami.repository.location;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.ProfileApi;
import ir.ralvirel.bami.data.model.City;
import ir.ralvirel.bami.data.model.ProfilePostResponse;

class LocationRepository : ProfileApi {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)

	override fun getCities(callback: ResultCallback<List<City>>): Disposable {
		return apiService
			.getCities()
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	override fun postProfile(
		id: Int,
		token: String,
		callback: ResultCallback<ProfilePostResponse>
	): Disposable {
		return apiService
			.updateCity(id, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}
}
