/*
 * Loads one product by id for a detail screen and exposes the outcome as three LiveData values:
 * loading, error and product. loadProduct sets loading and asks ContentRepository for the product,
 * passing the session token from the inherited UserRepository. The callback then clears loading
 * and sets either the product or the error flag. The returned Disposable is kept in the base
 * class's disposables.
 */
package ir.ralvirel.bami.gallery;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.content.ContentRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class DetailViewModel extends BaseViewModel {
    
    private final MutableLiveData<Boolean> loading;
    
    private final MutableLiveData<Boolean> error;
    
    private final MutableLiveData<Product> product;
    
    private final ContentRepository detailRepository;
    
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }
    
    public final MutableLiveData<Boolean> getError() {
        return this.error;
    }
    
    // Requests the product and publishes loading, error and result state.
    public final void loadProduct(int id) {
        // LiveData.setValue must run on the main thread, so loadProduct has to be called from
        // there.
        this.loading.setValue(true);
        ResultCallback<Product> callback = new ResultCallback<Product>() {
            @Override
            public void onSuccess(Product data) {
                DetailViewModel.this.getLoading().setValue(false);
                DetailViewModel.this.getProduct().setValue(data);
            }

            @Override
            public void onError(ApiError apiError) {
                DetailViewModel.this.getLoading().setValue(false);
                // This is the only place the error flag is set, and the product is left unchanged
                // here, so observers keep any product loaded earlier.
                DetailViewModel.this.getError().setValue(true);
            }
        };
        UserRepository repository = this.getRepository();
        Disposable disposable = this.detailRepository.getProduct(callback, id, repository.getSessionToken());
        // Keeping the Disposable with the view model's other subscriptions lets the request be
        // disposed together with them.
        this.getDisposables().add(disposable);
    }
    
    public final MutableLiveData<Product> getProduct() {
        return this.product;
    }
    
    public DetailViewModel(ContentRepository detailRepository,
                           UserRepository userRepository) {
        super(userRepository);
        this.detailRepository = detailRepository;
        this.loading = new MutableLiveData();
        this.error = new MutableLiveData();
        this.product = new MutableLiveData();
    }
}
