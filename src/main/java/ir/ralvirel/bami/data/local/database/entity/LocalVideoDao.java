/*
 * Declares the store operations for LocalVideo rows: a live list and a one-time list of all rows,
 * a lookup by localId, and single-row insert, update and delete.
 */
package ir.ralvirel.bami.data.local.database.entity;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface LocalVideoDao {

    LiveData<List<LocalVideo>> observeAll();

    List<LocalVideo> getAll();

    LocalVideo findByLocalId(int localId);

    void insert(LocalVideo localVideo);

    void update(LocalVideo localVideo);

    void delete(LocalVideo localVideo);
}
