package ir.ralvirel.bami.network.service;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.SendComment;
import ir.ralvirel.bami.data.model.UserComment;
import ir.ralvirel.bami.network.ResultCallback;

import java.util.List;

/**
 * Each method returns the request's Disposable. The callback comes first in getCategories and
 * getProducts and last in the rest.
 */
public interface ProductApi {
    Disposable getCategories(ResultCallback<List<Category>> callback, int parentId);
    Disposable getProducts(ResultCallback<List<Product>> callback, int parentId, int rowCount, int pageIndex, String sort);
    Disposable searchProducts(int parentId, int rowCount, int pageIndex, boolean isFavorite, String sort, ResultCallback<List<Product>> callback);
    Disposable getProduct(int productId, String sort, ResultCallback<Product> callback);
    Disposable getUserComments(int productId, String sort, ResultCallback<UserComment> callback);
    Disposable sendComment(String sort, int productId, int rating, String comment, ResultCallback<SendComment> callback);
}
