/*
 * Issues product-detail network requests: buying with credit, fetching the detail, comments and
 * related products, adding and removing bookmarks, posting a comment and logging a media watch
 * position. Every method calls ApiService, subscribes on the IO scheduler, observes on the Android
 * main thread and subscribes an ApiResponseObserver wrapping the callback. That observer is
 * returned as the Disposable, so disposing it stops the result from being delivered after the
 * caller is gone. The class is internal to its module and shared through a lazily created
 * instance.
 */
package ir.ralvirel.bami.repository.content;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Comment;
import ir.ralvirel.bami.data.model.CreditPostBody;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.PurchaseResponse;
import ir.ralvirel.bami.data.model.SendComment;

internal class ProductDetailRemoteRepository {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)


	/**
	 * The callback stays out of the request; the other five arguments go to purchaseProduct in the
	 * order received.
	 */
	fun buyWithCredit(
		callback: ResultCallback<PurchaseResponse>, deviceId: String, productId: Int,
		productType: String, token: String, body: CreditPostBody
	): Disposable {
		return apiService.purchaseProduct(deviceId, productId, productType, token, body)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				// Subscribing here triggers the request, and also hands back the observer itself,
				// which doubles as the returned Disposable.
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	fun getProductDetail(
		callback: ResultCallback<Product>,
		productId: Int,
		token: String
	): Disposable {
		return apiService
			.getProduct(productId, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	/**
	 * page and pageSize pass through unchecked; this method applies no paging rule of its own.
	 */
	fun getComments(
		callback: ResultCallback<List<Comment>>, productId: Int,
		page: Int, pageSize: Int
	): Disposable {
		return apiService.getComments(productId, page, pageSize)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	fun getRelatedProducts(
		callback: ResultCallback<List<Product>>,
		productId: Int,
		token: String
	): Disposable {
		return apiService.getRelatedProducts(productId, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	fun removeBookmark(
		callback: ResultCallback<ResponseBody>,
		productId: Int,
		token: String
	): Disposable {
		return apiService.unbookmarkProduct(productId, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}


	/**
	 * The argument order to postComment puts score before productId, unlike this method's own
	 * parameters.
	 */
	fun sendComment(
		callback: ResultCallback<SendComment>, comment: String,
		productId: Int, score: Int, token: String
	): Disposable {
		return apiService
			.postComment(comment, score, productId, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	/**
	 * fileId and position stay Longs as given, and type moves to the first position in the call to
	 * logAvFileWatch.
	 */
	fun logProduct(
		callback: ResultCallback<ResponseBody>,
		fileId: Long,
		type: String,
		position: Long,
		token: String
	): Disposable {
		return apiService.logAvFileWatch(type, fileId, position, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	fun updateBookmark(callback: ResultCallback<ResponseBody>, productId: Int, token: String): Disposable {
		return apiService.bookmarkProduct(productId, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	companion object {
		private var instance: ProductDetailRemoteRepository? = null

		/**
		 * The instance is created on the first read, then the same instance is returned each time.
		 */
		val getInstance: ProductDetailRemoteRepository
			get() {
				if (instance == null) instance = ProductDetailRemoteRepository()
				return instance!!
			}
	}
}
