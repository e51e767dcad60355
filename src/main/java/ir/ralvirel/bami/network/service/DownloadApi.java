package ir.ralvirel.bami.network.service;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import ir.ralvirel.bami.network.ResultCallback;

public interface DownloadApi {
    /**
     * The callback gets an unparsed ResponseBody, which the receiver must read and close.
     */
    Disposable downloadFile(String musicUrl, int profileId, long profileKey, String paymentToken, ResultCallback<ResponseBody> callback);
}
