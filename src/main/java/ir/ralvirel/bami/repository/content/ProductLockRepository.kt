/*
 * Wraps the local lock and subtitle DAOs. Each lookup, insert and delete is keyed by a product or
 * file id together with a user, and every DAO call runs directly on the caller's thread.
 */
package ir.ralvirel.bami.repository.content;

import android.util.Log;

import androidx.lifecycle.LiveData;

import ir.ralvirel.bami.data.local.database.lock.LockDao;
import ir.ralvirel.bami.data.local.database.lock.LockEntity;
import ir.ralvirel.bami.data.local.database.d.SubtitleDao;
import ir.ralvirel.bami.network.ResultCallback;

internal class ProductLockRepository(
	private val lockDao: LockDao,
	private val subtitleDao: SubtitleDao
) {

	fun saveSubtitle(fileId: Int?, user: String) {
		subtitleDao.deleteByFileIdAndUser(fileId!!, user)
	}

	/**
	 * Returns true when the DAO returns a row for this product and user; the same lookup is also
	 * logged at error level.
	 */
	fun isProductLocked(productId: Int, user: String): Boolean? {
		Log.e(LOG_TAG, "isProductLock: " + lockDao.getByProductAndUser(productId, user))
		return lockDao.getByProductAndUser(productId, user) != null
	}

	fun loadLock(callback: ResultCallback<LiveData<LockEntity>>, productId: Int, user: String) {
		callback.onSuccess(
			lockDao.observeByProductAndUser(
				productId,
				user
			)
		)
	}

	fun saveLock(lockEntity: LockEntity) {
		lockDao.insert(lockEntity)
	}

	/**
	 * productId must be non-null, since !! throws before the DAO is reached.
	 */
	fun unlockProduct(productId: Int?, user: String) {
		lockDao.deleteByProductAndUser(productId!!, user)
	}

	companion object {
		private val LOG_TAG = "ProductDetailLocalRepos"
	}
}
