/*
 * Uploads a user-generated file as a multipart request addressed by a numeric id and reports the
 * outcome through a ResultCallback. The token is read from UserDao on every upload. The request
 * runs on the IO scheduler, its result arrives on the main thread, and the returned Disposable
 * lets the caller cancel delivery.
 */
package ir.ralvirel.bami.data.impl.ugc

import io.reactivex.disposables.Disposable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import ir.ralvirel.bami.data.local.database.e.UserDao
import ir.ralvirel.bami.network.ApiClient
import ir.ralvirel.bami.network.ApiResponseObserver
import ir.ralvirel.bami.network.ApiService
import ir.ralvirel.bami.network.ResultCallback
import ir.ralvirel.bami.util.ApiUrls
import java.io.File

class UploadUgcRepositoryImp(private val userDao: UserDao) {

    private val apiService: ApiService = ApiClient.createService(ApiService::class.java)


    fun uploadUgc(id: Int, fileName: String, file: File, apiResult: ResultCallback<ResponseBody>): Disposable {
        val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("generic_file", file.name, requestFile)
        val category = RequestBody.create("text/plain".toMediaTypeOrNull(), fileName)
        // The target URL is the base plus the id and a slash, so a base ending in "ugc/" with id 7
        // becomes "ugc/7/".
        val uploadUgcBaseUrl = ApiUrls.accessor.ugcBaseUrl
        // A missing token becomes an empty string rather than failing the call.
        val token = userDao.getToken() ?: ""
        val single =
            apiService.uploadFile(uploadUgcBaseUrl + id + "/", body, category, token, "close")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val observer = ApiResponseObserver<ResponseBody>(apiResult)
        single.subscribe(observer)
        return observer
    }

    companion object {
        private var instance: UploadUgcRepositoryImp? = null

        /**
         * Only the userDao from the first call is used, and later arguments are ignored once the
         * instance exists.
         */
        @Synchronized
        fun getInstance(userDao: UserDao): UploadUgcRepositoryImp {
            if (instance == null) instance =
                UploadUgcRepositoryImp(
                    userDao
                )

            return instance as UploadUgcRepositoryImp
        }
    }
}
