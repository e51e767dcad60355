/*
 * Offers one shared instance through a static factory. Constructing it asks ApiClient for an
 * ApiService, and the class has no request methods of its own.
 */
package ir.ralvirel.bami.repository.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.ralvirel.bami.network.ApiClient;
import ir.ralvirel.bami.network.ApiService;

public final class UpdateRemoteRepository {

    public UpdateRemoteRepository() {
        // The service is created but not kept.
        ApiClient.INSTANCE.createService(ApiService.class);
    }

    public static final class Factory {

        private Factory() {
        }

        @NonNull
        public UpdateRemoteRepository getInstance() {
            if (instance == null) {
                instance = new UpdateRemoteRepository();
            }
            return instance;
        }
    }

    @Nullable
    private static UpdateRemoteRepository instance = null;
    public static final Factory factory = new Factory();

}
