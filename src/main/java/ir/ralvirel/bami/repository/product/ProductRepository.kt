/*
 * Implements ProductApi over ApiService for product listings, categories, a single product, a
 * user's comments, comment posting and a listing with a ugc flag. Each method builds one request,
 * subscribes it on the IO scheduler and delivers on the Android main thread. It returns the
 * subscribed ApiResponseObserver, which carries the result to the callback and can be disposed to
 * cancel. The shared instance is created on the first read of getInstance.
 */
package ir.ralvirel.bami.repository.product;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.ProductApi;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.SendComment;
import ir.ralvirel.bami.data.model.UserComment;

class ProductRepository : ProductApi {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)

	/**
	 * token is nullable in the signature but required here: token!! throws a NullPointerException
	 * before any request is made when it is null.
	 */
	override fun getProducts(
		callback: ResultCallback<List<Product>>,
		categoryId: Int,
		page: Int,
		pageSize: Int,
		token: String?
	): Disposable {
		return apiService
			.getProductsByCategory(categoryId, page, pageSize, token!!)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	override fun sendComment(
		comment: String,
		productId: Int,
		parentId: Int,
		token: String,
		callback: ResultCallback<SendComment>
	): Disposable {
		return apiService
			.postComment(comment, productId, parentId, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	/**
	 * Only categoryId is sent, with no token, so this request carries no user credentials.
	 */
	override fun getCategories(
		callback: ResultCallback<List<Category>>,
		categoryId: Int
	): Disposable {
		return apiService
			.getCategories(categoryId)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	override fun getProduct(
		productId: Int,
		token: String,
		callback: ResultCallback<Product>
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
	 * The callback receives a single UserComment, not a list.
	 */
	override fun getUserComments(
		productId: Int,
		token: String,
		callback: ResultCallback<UserComment>
	): Disposable {
		return apiService
			.getUserComments(productId, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	/**
	 * This calls the category listing endpoint with a ugc flag; categoryId, page, pageSize and ugc
	 * pass through in that order, followed by the token.
	 */
	override fun searchProducts(
		categoryId: Int,
		page: Int,
		pageSize: Int,
		ugc: Boolean,
		token: String,
		callback: ResultCallback<List<Product>>
	): Disposable {
		return apiService
			.getProductsByCategoryUgc(categoryId, page, pageSize, ugc, token)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.run {
				ApiResponseObserver(callback).also { subscribe(it) }
			}
	}

	companion object {
		private var instance: ProductRepository? = null

		/**
		 * The first read creates the instance, and later reads return it.
		 */
		val getInstance: ProductRepository
			get() {
				if (instance == null) instance = ProductRepository()
				return instance!!
			}
	}
}
