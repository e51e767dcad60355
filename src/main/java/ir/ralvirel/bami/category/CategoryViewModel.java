/*
 * Loads the category list and paged products for one screen and exposes them through LiveData.
 * setDefaultCategory starts the flow: it resets the current category and page and calls
 * loadCategories. When the categories arrive, page 0 of the default category is loaded, unless
 * another category or page was requested in the meantime. loadProductsPage records the category
 * and page it asks for, and that check and later paging read them. loadProductDetail and
 * submitProductAction call the content repository with the user's session token. Each request's
 * Disposable goes into the base class's disposables, and loading2 is set true before a request and
 * back to false in most callbacks.
 */
package ir.ralvirel.bami.category;

import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.content.ContentRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.network.service.ProductApi;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.PaginationScrollListener;
import ir.ralvirel.bami.util.SingleLiveEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewModel extends BaseViewModel {
   /**
    * Category and page of the latest product request. loadCategories compares them with
    * defaultCategoryId and 0 to decide whether to load the first page itself.
    */
   private int categoryId;
   private int defaultCategoryId;
   private final ContentRepository productRepository;
   private int page;
   private MutableLiveData<List<Category>> categories;
   private MutableLiveData<List<Product>> products;
   private final SingleLiveEvent<Product> selectedProduct;
   private final ProductApi productApi;
   /**
    * Loading flag for the view: set true as a request starts, and set false by most of the result
    * callbacks.
    */
   private final MutableLiveData<Boolean> loading2;

   public CategoryViewModel(UserRepository userRepository, ContentRepository detailRepository, ProductApi repository) {
      super(userRepository);
      Intrinsics.checkNotNullParameter(detailRepository, "detailRepository");
      Intrinsics.checkNotNullParameter(repository, "repository");
      this.productRepository = detailRepository;
      this.productApi = repository;
      this.categories = new MutableLiveData();
      this.products = new MutableLiveData();
      this.selectedProduct = new SingleLiveEvent();
      this.loading2 = new MutableLiveData();
   }

   /**
    * Requests the categories with defaultCategoryId as the argument. setDefaultCategory sets that
    * id and the page first, then calls this.
    */
   private final void loadCategories() {
      this.loading2.setValue(Boolean.TRUE);
      io.reactivex.disposables.Disposable productCategory = this.productApi.getCategories((ResultCallback)(new ResultCallback() {
         @Override
         public void onError(ApiError apiError) {
            Intrinsics.checkNotNullParameter(apiError, "apiError");
            // An unauthorized error sends the user to login and a timeout posts a connection
            // message. Other error types get no message here, but every case shows the error state
            // and clears loading.
            if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
               CategoryViewModel.this.redirectToLogin();
            } else if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT) {
               CategoryViewModel.this.postErrorMessage("خطا در برقراری ارتباط با سرور");
            }

            CategoryViewModel.this.showError();
            CategoryViewModel.this.getLoading2().setValue(Boolean.FALSE);
         }

         public void onSuccess(List<Category> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The first page loads itself only if nothing else was requested since
            // setDefaultCategory. With default 5, a response that arrives after the user picked
            // category 7 finds categoryId at 7 and loads nothing.
            CategoryViewModel.this.hideError();
            CategoryViewModel.this.getCategoryList().setValue(data);
            if (CategoryViewModel.this.getCategoryId() == CategoryViewModel.this.getDefaultCategoryId() && CategoryViewModel.this.getPage() == 0) {
               CategoryViewModel viewModel = CategoryViewModel.this;
               viewModel.loadProductsPage(viewModel.getDefaultCategoryId(), 0);
            }

         }

         @Override
         public void onSuccess(Object data) {
            // Untyped entry point of ResultCallback: it casts the result to a List and forwards it
            // to the typed overload.
            onSuccess((List) data);
         }
      }), this.defaultCategoryId);
      this.getDisposables().add(productCategory);
   }

   public final int getPage() {
      return this.page;
   }

   /**
    * Fetches one product by id and publishes it through selectedProduct, clearing loading on
    * either outcome.
    */
   public final void loadProductDetail(final int productId) {
      this.hideError();
      this.loading2.setValue(Boolean.TRUE);
      ContentRepository contentRepository = this.productRepository;
      ResultCallback callback = new ResultCallback<Product>() {
         @Override
         public void onError(ApiError apiError) {
            Intrinsics.checkNotNullParameter(apiError, "apiError");
            CategoryViewModel.this.showError();
            CategoryViewModel.this.getLoading2().setValue(Boolean.FALSE);
            ApiError.ErrorType status = apiError.getStatus();
            // An unauthorized error redirects to login. Timeout and internal errors post the
            // connection message, and any other type sets a string resource on the messenger.
            switch (status) {
               case UNAUTHORIZED:
                  CategoryViewModel.this.redirectToLogin();
                  break;
               case TIMEOUT:
               case INTERNAL_ERROR:
                  CategoryViewModel.this.postErrorMessage("خطا در برقراری ارتباط با سرور");
                  break;
               default:
                  CategoryViewModel.this.getMessenger().setValue(2131755180);
                  break;
            }
         }

         @Override
         public void onSuccess(Product data) {
            Intrinsics.checkNotNullParameter(data, "data");
            CategoryViewModel.this.getLoading2().setValue(Boolean.FALSE);
            CategoryViewModel.this.getSelectedProduct().setValue(data);
         }
      };
      UserRepository userRepository = this.getRepository();
      String session;
      if (userRepository != null) {
         session = userRepository.getSessionToken();
      } else {
         session = null;
      }
      // If there is no repository or no session token, this throws before any request is made.
      Intrinsics.checkNotNull(session);
      io.reactivex.disposables.Disposable productDetail = contentRepository.getProduct(callback, productId, session);
      this.getDisposables().add(productDetail);
   }

   public final MutableLiveData<List<Product>> getProducts() {
      return this.products;
   }

   /**
    * The category and page are stored before the call, so loadCategories and later paging see them
    * even if the request fails. Each request asks for 24 products, the same 24 that ProductAdapter
    * uses as its last-page threshold.
    */
   public final void loadProductsPage(int categoryId, int page) {
      this.hideError();
      this.categoryId = categoryId;
      this.page = page;
      this.loading2.setValue(Boolean.TRUE);
      ProductApi productApi = this.productApi;
      ResultCallback callback = new ResultCallback() {
         @Override
         public void onError(ApiError apiError) {
            Intrinsics.checkNotNullParameter(apiError, "apiError");
            CategoryViewModel.this.showError();
            CategoryViewModel.this.getLoading2().setValue(Boolean.FALSE);
            // Clears the shared pagination loading flag, which ProductAdapter also clears after a
            // successful page.
            PaginationScrollListener.Companion.setLoading(false);
            if (apiError.getStatus() == ApiError.ErrorType.UNAUTHORIZED) {
               CategoryViewModel.this.redirectToLogin();
            } else if (apiError.getStatus() == ApiError.ErrorType.TIMEOUT) {
               CategoryViewModel.this.postErrorMessage("خطا در برقراری ارتباط با سرور");
               // A timeout sets both the connection message and a separate string resource on the
               // messenger.
               CategoryViewModel.this.getMessenger().setValue(2131755178);
            } else {
               CategoryViewModel.this.getMessenger().setValue(2131755180);
            }
         }

         public void onSuccess(List<Product> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            CategoryViewModel.this.getLoading2().setValue(Boolean.FALSE);
            // Publishes only the new page, not a merged list. Appending is left to the consumer,
            // as ProductAdapter.updateProducts does.
            CategoryViewModel.this.getProducts().setValue(data);
         }

         @Override
         public void onSuccess(Object data) {
            onSuccess((List) data);
         }
      };

      UserRepository userRepository = this.getRepository();
      // Unlike the detail and report calls, a missing repository here passes a null session
      // instead of throwing.
      io.reactivex.disposables.Disposable productCategorySortBest = productApi.getProducts(callback, categoryId, 24, page, userRepository != null ? userRepository.getSessionToken() : null);
      this.getDisposables().add(productCategorySortBest);
   }

   /**
    * Shortcut for page 0 of a category.
    */
   public final void loadProducts(int categoryId) {
      this.loadProductsPage(categoryId, 0);
   }

   /**
    * Reports a progress event for the item id with its type and date. EmptyProductCallback
    * discards the result, loading2 is left untouched, and a missing session token throws first.
    */
   public final void submitProductAction(String type, long id, long date) {
      Intrinsics.checkNotNullParameter(type, "type");
      ContentRepository contentRepository = this.productRepository;
      EmptyProductCallback callback = new EmptyProductCallback();
      UserRepository userRepository = this.getRepository();
      String session = userRepository != null ? userRepository.getSessionToken() : null;
      Intrinsics.checkNotNull(session);
      io.reactivex.disposables.Disposable productReportProgress = contentRepository.reportProgress(callback, id, type, date, session);
      this.getDisposables().add(productReportProgress);
   }

   /**
    * Setting both ids to the same value and the page to 0 makes the check in loadCategories pass.
    * A successful response then loads page 0 of this category, unless another product request
    * changes them first.
    */
   public final void setDefaultCategory(int categoryId) {
      this.categoryId = categoryId;
      this.defaultCategoryId = categoryId;
      this.page = 0;
      this.loadCategories();
   }

   public final int getCategoryId() {
      return this.categoryId;
   }

   public final MutableLiveData<List<Category>> getCategoryList() {
      return this.categories;
   }

   public final MutableLiveData<Boolean> getLoading2() {
      return this.loading2;
   }

   public final int getDefaultCategoryId() {
      return this.defaultCategoryId;
   }

   public final SingleLiveEvent<Product> getSelectedProduct() {
      return this.selectedProduct;
   }
}
