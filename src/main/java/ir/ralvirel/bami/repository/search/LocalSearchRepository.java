/*
 * Passes search-history inserts, deletes and reads straight to a SearchDao, with no caching or
 * changes in between. A static factory hands out one shared instance.
 */
package ir.ralvirel.bami.repository.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.ralvirel.bami.data.local.database.search.SearchDao;
import ir.ralvirel.bami.data.local.database.search.SearchEntity;

import java.util.List;

public final class LocalSearchRepository {

    private final SearchDao searchDao;

    public LocalSearchRepository(SearchDao searchDao) {
        this.searchDao = searchDao;
    }

    public long insert(SearchEntity searchEntity) {
        // The long returned is whatever the DAO's insert returns, passed through unchanged.
        return searchDao.insert(searchEntity);
    }

    public void delete(SearchEntity searchEntity) {
        searchDao.delete(searchEntity);
    }

    public List<SearchEntity> getAllSearches() {
        return searchDao.getAll();
    }

    public static final class Factory {

        private Factory() {
        }

        @NonNull
        public LocalSearchRepository getInstance(SearchDao searchDao) {
            if (instance == null) {
                instance = new LocalSearchRepository(searchDao);
            }
            return instance;
        }
    }

    @Nullable
    private static LocalSearchRepository instance = null;
    public static final LocalSearchRepository.Factory factory = new LocalSearchRepository.Factory();
}
