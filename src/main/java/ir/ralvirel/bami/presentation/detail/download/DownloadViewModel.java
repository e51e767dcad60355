/*
 * Holds the state behind the download dialog. Both fetch methods set the loading event, call the
 * download repository with the session token, and on reply clear loading and publish either one
 * quality into selectedQuality or a list into qualities. Any error publishes the same string
 * resource id into errorMessage5 instead. Each request's Disposable is added to the base class's
 * disposables rather than dropped.
 */
package ir.ralvirel.bami.presentation.detail.download;

import androidx.lifecycle.MutableLiveData;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.download.DownloadRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.data.model.DownloadQuality;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.util.IntSingleLiveEvent;
import ir.ralvirel.bami.util.SingleLiveEvent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadViewModel extends BaseViewModel {

    private final MutableLiveData<List<DownloadQuality>> qualities;
    private final MutableLiveData<DownloadQuality> selectedQuality;
    /**
     * Carries an int string resource id, which the dialog turns into text with getString.
     */
    private final IntSingleLiveEvent errorMessage5;
    private final DownloadRepository downloadRepository;
    /**
     * Exposed through getLoading12; it is set to true when a fetch starts and to false on either
     * reply.
     */
    private final SingleLiveEvent<Boolean> loading9;

    public final MutableLiveData<List<DownloadQuality>> getQualities() {
        return qualities;
    }

    public final IntSingleLiveEvent getErrorMessage5() {
        return errorMessage5;
    }

    public final void cancelDownload(int fileId, String user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.downloadRepository.clearSubtitles(fileId, user);
    }


    // Constructor
    public DownloadViewModel(DownloadRepository downloadRepositoryImpl, UserRepository userRepository) {
        super(userRepository);
        qualities = new MutableLiveData<>();
        selectedQuality = new MutableLiveData<>();
        errorMessage5 = new IntSingleLiveEvent();
        loading9 = new SingleLiveEvent<>();

        Intrinsics.checkNotNullParameter(downloadRepositoryImpl, "downloadRepositoryImpl");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        downloadRepository = downloadRepositoryImpl;
    }

    public final SingleLiveEvent<Boolean> getLoading12() {
        return loading9;
    }

    public final MutableLiveData<DownloadQuality> getSelectedQuality() {
        return selectedQuality;
    }

    public final void fetchQuality(String fileType, int fileId) {
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        loading9.setValue(true);
        DownloadRepository repository = downloadRepository;
        ResultCallback callback = new ResultCallback<DownloadQuality>() {
            @Override
            public void onSuccess(DownloadQuality data) {
                Intrinsics.checkNotNullParameter(data, "data");
                loading9.setValue(false);
                selectedQuality.setValue(data);
            }

            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                loading9.setValue(false);
                // Both fetch methods report every failure with this one resource id, whatever the
                // ApiError holds.
                errorMessage5.setValue(2131755484);
            }
        };
        String sessionToken = getRepository().getSessionToken();
        // Throws if the user repository has no session token, so no request is issued and loading
        // stays true.
        Intrinsics.checkNotNull(sessionToken);
        io.reactivex.disposables.Disposable disposable =
                repository.getDownloadApk(callback, fileId, fileType, 1, sessionToken);
        getDisposables().add(disposable);
    }

    public final void fetchQualities(String fileType, int fileId) {
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        loading9.setValue(true);
        DownloadRepository repository = downloadRepository;
        ResultCallback callback = new ResultCallback() {
            // The callback is raw, so this typed overload is reached only through
            // onSuccess(Object) below, which casts to List.
            public void onSuccess(List data) {
                Intrinsics.checkNotNullParameter(data, "data");
                loading9.setValue(false);
                qualities.setValue(data);
            }

            @Override
            public void onSuccess(Object o) {
                // A non-List payload would fail this cast with a ClassCastException.
                onSuccess((List) o);
            }

            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "apiError");
                loading9.setValue(false);
                errorMessage5.setValue(2131755484);
            }
        };
        String sessionToken = getRepository().getSessionToken();
        Intrinsics.checkNotNull(sessionToken);
        io.reactivex.disposables.Disposable disposable =
                repository.getDownloadQualities((ResultCallback) callback, fileId, fileType, 1, sessionToken);
        getDisposables().add(disposable);
    }
}
