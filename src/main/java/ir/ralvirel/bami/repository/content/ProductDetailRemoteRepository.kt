package ir.ralvirel.bami.repository.content;

import g.a.n.b;

import h.g0;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiResponseObserver;
import ir.ralvirel.bami.network.ApiService;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.model.Comment;
import ir.ralvirel.bami.data.model.CreditPostBody;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.PurchaseResponse;
import ir.ralvirel.bami.data.model.SendComment;

/**
 * Remote calls for the product detail screen. Each method returns the ApiResponseObserver that was
 * passed to o, and the callback is never sent to the server.
 */
internal class ProductDetailRemoteRepository {
	private val apiService: ApiService = ApiClient.createService(ApiService::class.java)


	fun buyWithCredit(
		callback: ResultCallback<PurchaseResponse>, deviceId: String, productId: Int,
		productType: String, token: String, body: CreditPostBody
	): b {
		// purchaseProduct takes deviceId, productId, productType, token, body in that order.
		// productType and token are both String, so swapping them would still compile.
		return apiService.purchaseProduct(deviceId, productId, productType, token, body)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	fun getProductDetail(
		callback: ResultCallback<Product>,
		productId: Int,
		token: String
	): b {
		return apiService
			.getProduct(productId, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	fun getComments(
		callback: ResultCallback<List<Comment>>, productId: Int,
		page: Int, pageSize: Int
	): b {
		// Comments are fetched without a token. page and pageSize are forwarded unchanged.
		return apiService.getComments(productId, page, pageSize)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	fun getRelatedProducts(
		callback: ResultCallback<List<Product>>,
		productId: Int,
		token: String
	): b {
		return apiService.getRelatedProducts(productId, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	fun removeBookmark(
		callback: ResultCallback<g0>,
		productId: Int,
		token: String
	): b {
		// Both bookmark calls report through a g0 callback, so success carries no parsed model.
		return apiService.unbookmarkProduct(productId, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}


	fun sendComment(
		callback: ResultCallback<SendComment>, comment: String,
		productId: Int, parentId: Int, token: String
	): b {
		return apiService
			.postComment(comment, productId, parentId, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	fun logProduct(
		callback: ResultCallback<g0>,
		fileId: Long,
		type: String,
		position: Long,
		token: String
	): b {
		// Arguments go as type, fileId, position, token. fileId and position are both Long, so
		// swapping them would compile without error.
		return apiService.logAvFileWatch(type, fileId, position, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	fun updateBookmark(callback: ResultCallback<g0>, productId: Int, token: String): b {
		return apiService.bookmarkProduct(productId, token)
			.n(g.a.s.a.b())
			.h(g.a.m.b.a.a())
			.run {
				ApiResponseObserver(callback).also { o(it) }
			}
	}

	/**
	 * Created on first read of getInstance. Every later read returns the same repository.
	 */
	companion object {
		private var instance: ProductDetailRemoteRepository? = null

		val getInstance: ProductDetailRemoteRepository
			get() {
				if (instance == null) instance = ProductDetailRemoteRepository()
				return instance!!
			}
	}
}
