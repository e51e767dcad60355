/*
 * Declares the store operations for LocalMusic rows: a live list per parentId, a lookup by localId
 * and parentId together, and single-row insert, update and delete.
 */
package ir.ralvirel.bami.data.local.database.entity;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface LocalMusicDao {

    LiveData<List<LocalMusic>> observeByParentId(int parentId);

    LocalMusic findByLocalIdAndParentId(int localId, int parentId);

    void insert(LocalMusic localMusic);

    void update(LocalMusic localMusic);

    void delete(LocalMusic localMusic);
}
