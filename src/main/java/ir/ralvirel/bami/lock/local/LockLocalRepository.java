/*
 * Reads and deletes a user's lock rows through LockDao, with one shared instance kept in a static
 * field that Factory fills on first use. No scheduler is involved, so every call runs
 * synchronously on the caller's thread.
 */
package ir.ralvirel.bami.lock.local;

import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.local.database.lock.LockDao;
import ir.ralvirel.bami.data.local.database.lock.LockEntity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LockLocalRepository {

    public static final Factory factory = new Factory(null);
    /**
     * Holds null until Factory.getInstance or setInstance stores a repository.
     */
    private static LockLocalRepository instance;
    private final LockDao lockDao;


    public static final LockLocalRepository getInstance(){
        return instance;
    }



    /**
     * Calls onSuccess at once with whatever getByUser returns; there is no onError path, so a DAO
     * exception reaches the caller of getLocks directly.
     */
    public void getLocks(ResultCallback<List<LockEntity>> callback, String user) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(user, "user");
        callback.onSuccess(lockDao.getByUser(user));
    }

    /**
     * id is boxed and may be null, so checkNotNull throws before the DAO is reached.
     */
    public void deleteLock(Integer id, String user) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNull(id);
        lockDao.deleteByProductAndUser(id, user);
    }

    public LockLocalRepository(LockDao lockDao) {
        Intrinsics.checkNotNullParameter(lockDao, "lockDao");
        this.lockDao = lockDao;
    }

    public static final void setInstance(LockLocalRepository lockLocalRepository) {
        instance =  lockLocalRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * lockDao is used only when no instance exists yet; on later calls it is null-checked and
         * then ignored, so the first DAO passed stays in use.
         */
        public final LockLocalRepository getInstance(LockDao lockDao) {
            Intrinsics.checkNotNullParameter(lockDao, "lockDao");
            if (LockLocalRepository.getInstance() == null) {
                LockLocalRepository.setInstance(new LockLocalRepository(lockDao));
            }
            LockLocalRepository instance = LockLocalRepository.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

}
