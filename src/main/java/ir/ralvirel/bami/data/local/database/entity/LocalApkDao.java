/*
 * Declares the store operations for LocalApk rows: a live list of all rows, a lookup by package
 * name, and single-row insert, update and delete.
 */
package ir.ralvirel.bami.data.local.database.entity;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface LocalApkDao {

    LiveData<List<LocalApk>> observeAll();

    LocalApk findByPackageName(String packageName);

    void insert(LocalApk localApk);

    void update(LocalApk localApk);

    void delete(LocalApk localApk);
}
