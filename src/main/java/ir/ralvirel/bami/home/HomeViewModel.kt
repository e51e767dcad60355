/*
 * Loads the home screen's paged category lists and single home items over the network through
 * HomeRepository, and keeps records of apks, music and videos in the app database. Network
 * callbacks update LiveData fields, the shared PaginationScrollListener loading and last-page
 * flags, and nextUrl, which loadNextCategoryPage uses as the address of the following page.
 * loadHomeItem skips positions already requested until refreshCategoryPage clears them. The local
 * methods call the database DAOs directly on the caller's thread, and the local load methods first
 * delete records whose files are missing or unreadable.
 */
package ir.ralvirel.bami.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import ir.ralvirel.bami.network.ApiError
import ir.ralvirel.bami.network.ApiError.ErrorType
import ir.ralvirel.bami.network.ResultCallback
import ir.ralvirel.bami.home.remote.HomeRepository
import ir.ralvirel.bami.repository.UserRepository
import ir.ralvirel.bami.data.local.database.AppDatabase
import ir.ralvirel.bami.data.local.database.entity.LocalApk
import ir.ralvirel.bami.data.local.database.entity.LocalMusic
import ir.ralvirel.bami.data.local.database.entity.LocalVideo
import ir.ralvirel.bami.data.model.CategoryHome
import ir.ralvirel.bami.data.model.HomeItem
import ir.ralvirel.bami.presentation.base.BaseViewModel
import ir.ralvirel.bami.util.ApiUrls
import ir.ralvirel.bami.util.PaginationScrollListener
import ir.ralvirel.bami.util.SingleLiveEvent
import java.io.File

class HomeViewModel(
    private val homeRepository: HomeRepository,
    userRepository: UserRepository
) : BaseViewModel(userRepository) {

    /**
     * Set by loadLocalMusic; its cleanup mapping runs only while something observes this LiveData.
     */
    var localMusicList: LiveData<Unit>? = null
        private set
    /**
     * True while a category page request is in flight, and reset in both the error and the success
     * callback.
     */
    val loading3 = MutableLiveData<Boolean>()
    val homeItems = MutableLiveData<ArrayList<HomeItem>>()
    val categoryItems = MutableLiveData<ArrayList<HomeItem>>()
    val emptyState = SingleLiveEvent<Boolean>()
    // Positions whose home item has already been requested
    private val requestedPages: MutableMap<Int, Boolean> = HashMap()
    /**
     * Replaced by each successful page response whose next link is not null.
     */
    var nextUrl: String = ApiUrls.getHomeUrl()
        set(nextUrl) {
            field = nextUrl
        }
    val userId: String?

    private fun loadCategoryPage(page: Int, size: Int) {
        // Posts the page to homeItems, whereas loadNextCategoryPage posts to categoryItems; both
        // share the same error and pagination handling.
        loading3.value = true
        disposables.add(
            homeRepository.getCategoryHome(object : ResultCallback<CategoryHome> {
                override fun onError(apiError: ApiError) {
                    loading3.value = false
                    // Every error shows the error state; only UNAUTHORIZED and TIMEOUT add a login
                    // redirect or a fixed message, and other types add nothing more.
                    showError()
                    if (apiError.getStatus() === ErrorType.UNAUTHORIZED) {
                        redirectToLogin()
                    } else if (apiError.getStatus() === ErrorType.TIMEOUT) {
                        postErrorMessage("خطا در برقراری ارتباط با سرور")
                    }
                    // Clearing the scroll listener's loading flag lets it request again after a
                    // failure.
                    PaginationScrollListener.setLoading(false)
                }

                override fun onSuccess(home: CategoryHome) {
                    loading3.value = false
                    hideError()
                    hideLoading()
                    PaginationScrollListener.setLoading(false)
                    // With null results nothing is posted, though loading and error state were
                    // already reset above.
                    if (home.results != null) {
                        // A null or empty next link marks the last page; an empty one is still
                        // stored in nextUrl, while a null one keeps the previous URL.
                        if (home.next == null || home.next == "") {
                            PaginationScrollListener.setLastPage(true)
                        }
                        if (home.next != null) {
                            nextUrl = home.next!!
                        }
                        emptyState.setValue(home.results?.isEmpty())
                        homeItems.setValue(home.results as ArrayList<HomeItem>)
                    }
                }
            }, page, size, repository?.getSessionToken())
        )
    }

    private fun fileExists(path: String): Boolean {
        Log.i("isPathExist", "path: $path")
        val file = File(path)
        Log.i("isPathExist", "file path: $file")
        // A file that exists but cannot be read counts as missing, so the callers delete its
        // record.
        return file.exists() && file.canRead()
    }

    fun loadHomeItem(position: Int, url: String, callback: ResultCallback<HomeItem>) {
        // A second call for the same position, for example while the first is still in flight,
        // returns with no request and no callback.
        if (requestedPages.containsKey(position)) return

        requestedPages[position] = true

        disposables.add(
            homeRepository.getCategoryHomeItem(object : ResultCallback<HomeItem> {
                override fun onError(apiError: ApiError) {
                    // Forgetting the position after a failure lets the next call retry it; after a
                    // success it stays marked until refreshCategoryPage.
                    requestedPages.remove(position)
                    callback.onError(apiError)
                }

                override fun onSuccess(homeitem: HomeItem) {
                    callback.onSuccess(homeitem)
                }
            }, url, repository?.getSessionToken()
            )
        )
    }

    fun loadNextCategoryPage() {
        // Requests whatever nextUrl holds: the home URL on the first call, and afterwards the next
        // link of the last response that had one.
        loading3.value = true
        disposables.add(
            homeRepository.getCategoryHomeList(object : ResultCallback<CategoryHome> {
                override fun onError(apiError: ApiError) {
                    loading3.value = false
                    showError()
                    if (apiError.getStatus() === ErrorType.UNAUTHORIZED) {
                        redirectToLogin()
                    } else if (apiError.getStatus() === ErrorType.TIMEOUT) {
                        postErrorMessage("خطا در برقراری ارتباط با سرور")
                    }
                    PaginationScrollListener.setLoading(false)
                }

                override fun onSuccess(home: CategoryHome) {
                    loading3.value = false
                    hideError()
                    hideLoading()
                    PaginationScrollListener.setLoading(false)
                    if (home.results != null) {
                        if (home.next == null || home.next == "") {
                            PaginationScrollListener.setLastPage(true)
                        }
                        if (home.next != null) {
                            nextUrl = home.next!!
                        }
                        emptyState.setValue(home.results?.isEmpty())
                        categoryItems.setValue(home.results as ArrayList<HomeItem>)
                    }
                }
            }, nextUrl, repository?.getSessionToken())
        )
    }

    /**
     * Each access starts a new observed query.
     */
    val localApks: LiveData<List<LocalApk>>
        get() = AppDatabase.getInstance().apkDao.observeAll()

    fun loadLocalMusic(parentId: Int): LiveData<List<LocalMusic>> {
        // Entries whose file no longer exists are removed while the mapped list is observed
        localMusicList = Transformations.map<List<LocalMusic>, Unit>(
            AppDatabase.getInstance().musicDao.observeByParentId(parentId)
        ) { localMusic ->
            if (localMusic != null) {
                for (musicData in localMusic) {
                    val path = musicData.getPath()
                    if (path != null && !fileExists(path)) AppDatabase.getInstance().musicDao
                        .delete(musicData)
                }
            }
        }
        // Returns a query separate from the one mapped above, so the removals reach it only
        // through the database, and only once localMusicList is observed.
        return AppDatabase.getInstance().musicDao.observeByParentId(parentId)
    }

    val localVideoSnapshot: List<LocalVideo>
        get() = AppDatabase.getInstance().videoDao.getAll()

    fun loadLocalVideos(): LiveData<List<LocalVideo>> {
        // The query and deletions run on the calling thread before the observed list is returned,
        // so the list observed afterwards no longer holds records removed here.
        val localVideos = AppDatabase.getInstance().videoDao.getAll()
        for (video in localVideos) {
            val path = video.path
            if (path != null && !fileExists(path)) AppDatabase.getInstance().videoDao
                .delete(video)
        }
        return AppDatabase.getInstance().videoDao.observeAll()
    }

    fun deleteLocalMusic(localMusic: LocalMusic) {
        AppDatabase.getInstance().musicDao.delete(localMusic)
    }

    fun deleteLocalVideo(localVideo: LocalVideo) {
        AppDatabase.getInstance().videoDao.delete(localVideo)
    }

    fun saveLocalApk(localApk: LocalApk) {
        val dao = AppDatabase.getInstance().apkDao
        // Inserts when no record has this package name, otherwise updates the existing one.
        val savedMusic = dao.findByPackageName(localApk.getPackageName())
        if (savedMusic == null) {
            dao.insert(localApk)
        } else {
            dao.update(localApk)
        }
    }

    fun saveLocalMusic(localMusic: LocalMusic) {
        val dao = AppDatabase.getInstance().musicDao
        val localId = localMusic.getLocalId()
        // Music without a local id is not saved at all.
        if (localId != null) {
            val savedMusic = dao.findByLocalIdAndParentId(
                localId.toInt(),
                localMusic.getParentId() ?: 173
            )
            if (savedMusic == null) {
                dao.insert(localMusic)
            } else {
                dao.update(localMusic)
            }
        }
    }

    fun saveLocalVideo(localVideo: LocalVideo) {
        val dao = AppDatabase.getInstance().videoDao
        val localId = localVideo.localId
        if (localId != null) {
            val savedVideo = dao.findByLocalId(localId.toInt())
            // Calling this twice with the same localId inserts the entry, then updates it.
            if (savedVideo == null) {
                dao.insert(localVideo)
            } else {
                dao.update(localVideo)
            }
        }
    }

    fun refreshCategoryPage(page: Int, size: Int) {
        // Clearing requested positions lets loadHomeItem fetch every position again for the
        // refreshed page.
        requestedPages.clear()
        loadCategoryPage(page, size)
    }

    fun removeLocalApk(packageName: String) {
        val dao = AppDatabase.getInstance().apkDao
        // Deletes the stored record found by package name, and does nothing when none matches.
        val savedMusic = dao.findByPackageName(packageName)
        if (savedMusic != null) {
            dao.delete(savedMusic)
        }
    }

    init {
        MutableLiveData<Any>()
        // userId is read once, when the view model is created, and does not follow later session
        // changes.
        userId = userRepository.getSessionToken()
    }
}
