/*
 * Declares operations on lock rows keyed by product id and user: insert, lookup by user or by
 * pair, live observation, and deletion.
 */
package ir.ralvirel.bami.data.local.database.lock;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface LockDao {

    void insert(LockEntity lockEntity);

    List<LockEntity> getByUser(String user);

    LockEntity getByProductAndUser(int productId, String user);

    LiveData<LockEntity> observeByProductAndUser(int productId,String user);

    void deleteByProductAndUser(int productId, String user);
}
