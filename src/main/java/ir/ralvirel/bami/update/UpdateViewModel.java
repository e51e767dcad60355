/*
 * Holds the update screen's state in three observable holders: the store operator, whether an
 * update is required, and the current download task. All three start with no value and are
 * returned as mutable LiveData, so callers both observe them and set their values. The user
 * repository goes to BaseViewModel.
 */
package ir.ralvirel.bami.update;

import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.data.model.StoreOperator;
import ir.ralvirel.bami.downloadmanager.DownloadTask;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.repository.update.UpdateRepository;
import ir.ralvirel.bami.repository.UserRepository;

public final class UpdateViewModel extends BaseViewModel {
    private MutableLiveData<StoreOperator> storeOperator;
    private MutableLiveData<Boolean> updateRequired;
    private MutableLiveData<DownloadTask> downloadInfo;

    public final MutableLiveData<DownloadTask> getDownloadInfo() {
        return this.downloadInfo;
    }

    public final MutableLiveData<Boolean> getUpdateRequired() {
        return this.updateRequired;
    }

    public final MutableLiveData<StoreOperator> getStoreOperator() {
        return this.storeOperator;
    }

    public UpdateViewModel(UpdateRepository updateRepositoryImpl, UserRepository userRepository) {
        super(userRepository);
        // Each holder is created once in the constructor, and the getters hand out these same
        // instances.
        this.storeOperator = new MutableLiveData<>();
        this.updateRequired = new MutableLiveData<>();
        this.downloadInfo = new MutableLiveData<>();
    }
}
