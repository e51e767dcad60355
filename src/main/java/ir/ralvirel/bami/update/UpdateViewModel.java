package ir.ralvirel.bami.update;

import androidx.lifecycle.r;

import ir.ralvirel.bami.data.model.StoreOperator;
import ir.ralvirel.bami.downloadmanager.DownloadTask;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.repository.update.UpdateRepository;
import ir.ralvirel.bami.repository.UserRepository;

/**
 * Exposes holders for the store operator, the update-required flag and the download task. Only the
 * user repository goes to the base class.
 */
public final class UpdateViewModel extends BaseViewModel {
    private r<StoreOperator> storeOperator;
    private r<Boolean> updateRequired;
    private r<DownloadTask> downloadInfo;

    public final r<DownloadTask> getDownloadInfo() {
        return this.downloadInfo;
    }

    public final r<Boolean> getUpdateRequired() {
        return this.updateRequired;
    }

    public final r<StoreOperator> getStoreOperator() {
        return this.storeOperator;
    }

    public UpdateViewModel(UpdateRepository updateRepositoryImpl, UserRepository userRepository) {
        super(userRepository);
        // All three holders start without a value.
        this.storeOperator = new r<>();
        this.updateRequired = new r<>();
        this.downloadInfo = new r<>();
    }
}
