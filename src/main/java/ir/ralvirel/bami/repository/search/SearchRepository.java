/*
 * Combines search history on the device with product search over the network behind one object.
 * History calls go to the local repository and are answered synchronously. Search and product
 * detail calls go to the remote repository and answer through a callback on the main thread. A
 * static factory keeps one shared instance, built from the two repositories passed on its first
 * call.
 */
package ir.ralvirel.bami.repository.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import ir.ralvirel.bami.data.local.database.search.SearchEntity;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.Search;
import ir.ralvirel.bami.data.model.SearchResponse;
import ir.ralvirel.bami.network.ResultCallback;

import java.util.List;

public final class SearchRepository {

    private final RemoteSearchRepository remoteRepository;
    private final LocalSearchRepository localRepository;

    public SearchRepository(RemoteSearchRepository remoteRepository, LocalSearchRepository localRepository) {
        this.remoteRepository = remoteRepository;
        this.localRepository = localRepository;
    }

    /**
     * Returns the local insert result as is, so callers get the same value the DAO produces.
     */
    public long insert(SearchEntity searchEntity) {
        return localRepository.insert(searchEntity);
    }

    public void delete(SearchEntity searchEntity) {
        localRepository.delete(searchEntity);
    }

    public List<SearchEntity> getAllSearches() {
        return localRepository.getAllSearches();
    }

    /**
     * The remote call's Disposable is returned as is, so disposing it stops that request.
     */
    @NonNull
    public Disposable getProductDetail(int productId, @NonNull String token,
                                       @NonNull ResultCallback<Product> callback) {
        return remoteRepository.getProductDetail(productId, token, callback);
    }

    @NonNull
    public Disposable search(@NonNull Search search,
                             String userToken,
                             @NonNull ResultCallback<SearchResponse> callback) {
        return remoteRepository.search(search, userToken, callback);
    }

    public static final class Factory {

        private Factory() {
        }

        @NonNull
        public SearchRepository getInstance(@NonNull RemoteSearchRepository remoteRepository, @NonNull LocalSearchRepository localRepository) {
            if (instance == null) {
                instance = new SearchRepository(remoteRepository, localRepository);
            }
            return instance;
        }
    }

    @Nullable
    private static SearchRepository instance = null;
    public static final Factory factory = new Factory();
}
