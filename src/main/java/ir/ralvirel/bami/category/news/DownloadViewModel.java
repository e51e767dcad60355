/*
 * Holds the state for a file download screen: a list of files bound to the view, a loading flag
 * and the download quality fetched from the server. requestDownloadQuality raises the loading flag
 * and asks DownloadRepository for the data, using the current user's session token. Its callback
 * lowers the flag, then either publishes the result to quality or turns the error into a login
 * redirect or an error message. The returned Disposable is kept in the base class's disposables
 * alongside other requests.
 */
package ir.ralvirel.bami.category.news;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;
import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.model.DownloadQuality;
import ir.ralvirel.bami.data.model.File;
import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;
import ir.ralvirel.bami.repository.download.DownloadRepository;
import ir.ralvirel.bami.repository.UserRepository;
import ir.ralvirel.bami.presentation.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Objects;

public final class DownloadViewModel extends BaseViewModel {
    /**
     * An ObservableField, so data binding layouts see setFiles updates directly, unlike the
     * LiveData fields below, which need an observer.
     */
    private final ObservableField<ArrayList<File>> files;
    private final MutableLiveData<Boolean> isLoading;
    private final MutableLiveData<DownloadQuality> quality;
    private final DownloadRepository downloadRepository;

    public DownloadViewModel(UserRepository userRepository, DownloadRepository downloadRepository) {
        super(userRepository);
        this.downloadRepository  = downloadRepository;
        files = new ObservableField<>();
        isLoading = new MutableLiveData<>();
        quality = new MutableLiveData<>();
    }

    public final ObservableField<ArrayList<File>> getFiles() {
        return files;
    }

    public final MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public final MutableLiveData<DownloadQuality> getQuality() {
        return quality;
    }

    /**
     * setValue is used here and in the callback rather than postValue, so these writes require the
     * main thread.
     */
    public final void requestDownloadQuality(File file) {
        isLoading.setValue(true);
        DownloadRepository downloadRepository = this.downloadRepository;

        ResultCallback<DownloadQuality> callback = new ResultCallback<DownloadQuality>() {

            @Override
            public void onSuccess(DownloadQuality data) {
                // The flag is lowered before the quality is published, so an observer of quality
                // already sees loading as false.
                getIsLoading().setValue(false);
                getQuality().setValue(data);
            }

            @Override
            public void onError(ApiError apiError) {
                getIsLoading().setValue(false);
                ApiError.ErrorType errorType = apiError.getStatus();
                // UNAUTHORIZED sends the user to login. TIMEOUT and INTERNAL_ERROR fall through
                // together to a server connection message, and any other status gets the unknown
                // error branch.
                switch (errorType) {
                    case UNAUTHORIZED:
                        redirectToLogin();
                        break;
                    case TIMEOUT:
                    case INTERNAL_ERROR:
                        postErrorMessage("خطا در برقراری ارتباط با سرور");
                        break;
                    default:
                        postErrorMessage(String.valueOf(R.string.error_unknown));
                }
            }


        };
        Integer id = file.getId();
        // Unboxing the Integer id throws NullPointerException if the file has no id.
        int intValue = id;
        UserRepository userRepository = getRepository();
        // A missing user repository or a missing token yields null here, and the next line then
        // throws NullPointerException before any request is made.
        String sessionToken = userRepository != null ? userRepository.getSessionToken() : null;
        Objects.requireNonNull(sessionToken);
        Disposable disposable = downloadRepository.getDownloadApk(callback, intValue, "generic_file", 1, sessionToken);

        // Registering the disposable lets the base view model dispose this request together with
        // its other subscriptions.
        getDisposables().add(disposable);
    }

    public final void setFiles(ArrayList<File> files) {
        this.files.set(files);
    }
}
