package ir.ralvirel.bami.repository.product;

import g.a.n.b;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.network.service.ProductApi;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.SendComment;
import ir.ralvirel.bami.data.model.UserComment;

/**
 * Implements ProductApi by forwarding each call to ApiService. Every method returns the
 * ApiResponseObserver that was passed to o.
 */
internal class ProductRepository : ProductApi {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)

	override fun getProducts(
		callback: ResultCallback<List<Product>>,
		categoryId: Int,
		page: Int,
		pageSize: Int,
		token: String?
	): b {
		// token must stay nullable to match ProductApi's signature, but a null token throws
		// NullPointerException here before any request is built.
		return apiService
			.getProductsByCategory(categoryId, page, pageSize, token!!)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	override fun sendComment(
		comment: String,
		productId: Int,
		parentId: Int,
		token: String,
		callback: ResultCallback<SendComment>
	): b {
		return apiService
			.postComment(comment, productId, parentId, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	override fun getCategories(
		callback: ResultCallback<List<Category>>,
		categoryId: Int
	): b {
		return apiService
			.getCategories(categoryId)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	override fun getProduct(
		productId: Int,
		token: String,
		callback: ResultCallback<Product>
	): b {
		return apiService
			.getProduct(productId, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	override fun getUserComments(
		productId: Int,
		token: String,
		callback: ResultCallback<UserComment>
	): b {
		return apiService
			.getUserComments(productId, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	override fun searchProducts(
		categoryId: Int,
		page: Int,
		pageSize: Int,
		ugc: Boolean,
		token: String,
		callback: ResultCallback<List<Product>>
	): b {
		// Despite the method name, this calls getProductsByCategoryUgc. ugc and the paging values
		// are forwarded unchanged.
		return apiService
			.getProductsByCategoryUgc(categoryId, page, pageSize, ugc, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	/**
	 * Lazily created on first read. Every later read returns the same repository.
	 */
	companion object {
		private var instance: ProductRepository? = null

		val getInstance: ProductRepository
			get() {
				if (instance == null) instance = ProductRepository()
				return instance!!
			}
	}
}
