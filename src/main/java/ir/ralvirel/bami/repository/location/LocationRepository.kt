package ir.ralvirel.bami.repository.location;

import g.a.n.b;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.ProfileApi;
import ir.ralvirel.bami.data.model.City;
import ir.ralvirel.bami.data.model.ProfilePostResponse;

/**
 * Unlike the other repositories here, this class has no shared instance. Each construction creates
 * its own ApiService.
 */
class LocationRepository : ProfileApi {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)

	override fun getCities(callback: ResultCallback<List<City>>): b {
		return apiService
			.getCities()
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	override fun postProfile(
		id: Int,
		token: String,
		callback: ResultCallback<ProfilePostResponse>
	): b {
		// Only the city id and token are sent. No other profile field travels with this call.
		return apiService
			.updateCity(id, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}
}
