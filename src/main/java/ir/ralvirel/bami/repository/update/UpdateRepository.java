/*
 * Offers one shared instance through a static factory. The instance is built from the remote
 * repository passed on the first call, and the class has no methods beyond that.
 */
package ir.ralvirel.bami.repository.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class UpdateRepository {

    public UpdateRepository(UpdateRemoteRepository updateRemoteRepository) {
        // The remote repository is accepted but not kept.
    }

    public static final class Factory {

        private Factory() {
        }

        @NonNull
        public UpdateRepository getInstance(@NonNull UpdateRemoteRepository updateRemoteRepository) {
            if (instance == null) {
                instance = new UpdateRepository(updateRemoteRepository);
            }
            return instance;
        }
    }

    @Nullable
    private static UpdateRepository instance = null;
    public static final Factory factory = new Factory();
}
