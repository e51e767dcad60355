/*
 * Holds a LockEntity as LiveData; adds no behaviour and never sets a value itself.
 */
package ir.ralvirel.bami.presentation.detail

import androidx.lifecycle.LiveData
import ir.ralvirel.bami.data.local.database.lock.LockEntity

class LockStatusLiveData : LiveData<LockEntity>() {
}
