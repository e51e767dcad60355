package ir.ralvirel.bami.data.impl.ugc

import g.a.n.b
import h.e0
import h.g0
import h.y
import h.z
import ir.ralvirel.bami.data.local.database.e.UserDao
import ir.ralvirel.bami.network.ApiClient
import ir.ralvirel.bami.network.ApiResponseObserver
import ir.ralvirel.bami.network.ApiService
import ir.ralvirel.bami.network.ResultCallback
import ir.ralvirel.bami.util.ApiUrls
import java.io.File

class UploadUgcRepositoryImp(private val userDao: UserDao) {

    private val apiService: ApiService = ApiClient.createService(ApiService::class.java)


    /**
     * The file goes in the multipart part "generic_file" under its own name, while fileName is
     * sent as a separate text/plain part.
     */
    fun uploadUgc(id: Int, fileName: String, file: File, apiResult: ResultCallback<g0>): b {
        val requestFile = e0.a_4.c(y.f.b("image/*"), file)
        val body = z.c_2.c.b("generic_file", file.name, requestFile)
        val category = e0.a_4.d(y.f.b("text/plain"), fileName)
        val uploadUgcBaseUrl = ApiUrls.accessor.uploadUgcBaseUrl
        // A missing token is sent as an empty string instead of stopping the upload.
        val token = userDao.getToken() ?: ""
        // The URL is the upload base followed by the id and a slash, e.g. base + 42 + "/".
        val single =
            apiService.uploadUGC(uploadUgcBaseUrl + id + "/", body, category, token, "close")
                .n(g.a.s.a.b())
                .h(g.a.m.b.a.a())
        val observer = ApiResponseObserver<g0>(apiResult)
        single.o(observer)
        return observer
    }

    companion object {
        private var instance: UploadUgcRepositoryImp? = null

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
