/*
 * Forwards lock reads and deletes unchanged to LockLocalRepository, adding only its own null
 * checks. Callers reach the shared instance through Factory, which must be given the local
 * repository on its first call. No threading is added, so each call runs on the caller's thread
 * with the local repository's behaviour.
 */
package ir.ralvirel.bami.lock.local;

import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.data.local.database.lock.LockEntity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LockRepository{

    public static final Factory factory = new Factory(null);
    private static LockRepository instance;
    private final LockLocalRepository localRepository;


    /**
     * Holds null until Factory.getInstance or setInstance stores a repository.
     */
    public static final LockRepository getInstance(){
        return instance;
    }




    public LockRepository(LockLocalRepository localRepository) {
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        this.localRepository = localRepository;
    }

    public static final void setInstance(LockRepository lockRepository) {
        instance =  lockRepository;
    }

    public static final  class Factory{
        private Factory() {
        }

        /**
         * The argument matters only on the first call; later calls return the stored repository
         * even if a different local repository is passed.
         */
        public final LockRepository getInstance(LockLocalRepository localRepository) {
            Intrinsics.checkNotNullParameter(localRepository, "localRepository");
            if (LockRepository.getInstance() == null) {
                LockRepository.setInstance(new LockRepository(localRepository));
            }
            LockRepository instance = LockRepository.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }
        // The marker argument is unused; it only selects this constructor.
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }


    public void getLocks(ResultCallback<List<LockEntity>> callback, String user) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(user, "user");
        // The callback is passed straight through, so it is invoked synchronously before this
        // method returns.
        localRepository.getLocks(callback, user);
    }

    /**
     * id is not checked here; a null id is rejected one level down by
     * LockLocalRepository.deleteLock.
     */
    public void deleteLock(Integer id, String user) {
        Intrinsics.checkNotNullParameter(user, "user");
        localRepository.deleteLock(id, user);
    }

}
