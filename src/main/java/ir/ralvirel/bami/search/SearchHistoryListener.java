/*
 * Receives removal and selection of a search history entry from the adapter's chips.
 */
package ir.ralvirel.bami.search;

import ir.ralvirel.bami.data.local.database.search.SearchEntity;

public interface SearchHistoryListener {
    void onEntityRemove(SearchEntity entity);

    void onEntitySelect(SearchEntity entity);
}
