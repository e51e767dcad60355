package ir.ralvirel.bami.lock.local;

import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.local.database.lock.LockDao;
import ir.ralvirel.bami.data.local.database.lock.LockEntity;

import java.util.List;

import kotlin.t.d.g_2;
import kotlin.t.d.k;

public final class LockLocalRepository {

    public static final Factory factory = new Factory(null);
    private static LockLocalRepository instance;
    private final LockDao lockDao;


    public static final LockLocalRepository getInstance(){
        return instance;
    }



    /**
     * Runs the DAO query on the calling thread and delivers the result through onSuccess before
     * returning. onError is never called here, so an exception from getByUser reaches the caller
     * instead.
     */
    public void getLocks(ResultCallback<List<LockEntity>> callback, String user) {
        k.f(callback, "callback");
        k.f(user, "user");
        callback.onSuccess(lockDao.getByUser(user));
    }

    public void deleteLock(Integer id, String user) {
        k.f(user, "user");
        k.d(id);
        lockDao.deleteByProductAndUser(id, user);
    }

    public LockLocalRepository(LockDao lockDao) {
        k.f(lockDao, "lockDao");
        this.lockDao = lockDao;
    }

    public static final void setInstance(LockLocalRepository lockLocalRepository) {
        instance =  lockLocalRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * lockDao is used only for the first instance. Later calls return the stored one
         * unchanged.
         */
        public final LockLocalRepository getInstance(LockDao lockDao) {
            k.f(lockDao, "lockDao");
            if (LockLocalRepository.getInstance() == null) {
                LockLocalRepository.setInstance(new LockLocalRepository(lockDao));
            }
            LockLocalRepository instance = LockLocalRepository.getInstance();
            k.d(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(g_2 marker) {
            this();
        }
    }

}
