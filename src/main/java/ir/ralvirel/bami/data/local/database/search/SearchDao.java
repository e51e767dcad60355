/*
 * Declares insert, delete and list-all operations for saved search entries.
 */
package ir.ralvirel.bami.data.local.database.search;

import java.util.List;

public interface SearchDao {

    long insert(SearchEntity search);

    void delete(SearchEntity search);

    List<SearchEntity> getAll();
}
