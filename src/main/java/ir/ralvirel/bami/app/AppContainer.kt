/*
 * Holds the app's repositories as statically reachable properties. Each is assembled from the
 * repositories' factories and, where it needs storage, from DAOs of the shared AppDatabase.
 * Properties declared with by lazy are built once on first read and then reused. Properties with a
 * get() body call their factory or getInstance on every read, so whether they return one shared
 * object depends on that call. @JvmStatic lets Java code reach each property as a static getter.
 */
package ir.ralvirel.bami.app

import ir.ralvirel.bami.auth.remote.AuthRemoteRepository
import ir.ralvirel.bami.data.impl.invite.InviteRepositoryImpl
import ir.ralvirel.bami.data.impl.ugc.UploadUgcRepositoryImp
import ir.ralvirel.bami.data.local.database.AppDatabase
import ir.ralvirel.bami.home.remote.HomeRemoteRepository
import ir.ralvirel.bami.home.remote.HomeRepository
import ir.ralvirel.bami.kanoon.remote.KanoonRemoteRepository
import ir.ralvirel.bami.kanoon.remote.KanoonRepository
import ir.ralvirel.bami.lock.local.LockLocalRepository
import ir.ralvirel.bami.lock.local.LockRepository
import ir.ralvirel.bami.log.remote.LogRemoteRepository
import ir.ralvirel.bami.network.service.ProfileApi
import ir.ralvirel.bami.product.remote.ProductRemoteRepository
import ir.ralvirel.bami.quiz.remote.QuizRemoteRepository
import ir.ralvirel.bami.quiz.remote.QuizRepository
import ir.ralvirel.bami.repository.UserLocalRepository
import ir.ralvirel.bami.repository.UserRemoteRepository
import ir.ralvirel.bami.repository.UserRepository
import ir.ralvirel.bami.repository.account.AccountRepository
import ir.ralvirel.bami.repository.content.ContentRepository
import ir.ralvirel.bami.repository.content.ProductDetailRemoteRepository
import ir.ralvirel.bami.repository.content.ProductLockRepository
import ir.ralvirel.bami.repository.download.DownloadRemoteRepository
import ir.ralvirel.bami.repository.download.DownloadRepository
import ir.ralvirel.bami.repository.download.SubtitleLocalRepository
import ir.ralvirel.bami.repository.location.LocationRepository
import ir.ralvirel.bami.repository.password.PasswordRepository
import ir.ralvirel.bami.repository.product.ProductRepository
import ir.ralvirel.bami.repository.search.LocalSearchRepository
import ir.ralvirel.bami.repository.search.RemoteSearchRepository
import ir.ralvirel.bami.repository.search.SearchRepository
import ir.ralvirel.bami.repository.servertime.ServerTimeRemoteRepository
import ir.ralvirel.bami.repository.update.UpdateRemoteRepository
import ir.ralvirel.bami.repository.update.UpdateRepository

/**
 * The app's dependencies, each built on first use from the repositories' own factories over the
 * shared database and ApiService.
 */
object AppContainer {
    /**
     * Not cached here. Each read asks AppDatabase.getInstance(), so every DAO below comes from
     * whatever instance that call returns when its repository is first built.
     */
    @JvmStatic val database: AppDatabase get() = AppDatabase.getInstance()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
     * UserRepository. Its remote and local parts share the same userDao.
     */
    @JvmStatic val userRepository: UserRepository by lazy {
        UserRepository.factory.create(UserRemoteRepository(database.userDao), UserLocalRepository(database.userDao))
    }

    @JvmStatic val detailRepository: ContentRepository by lazy {
        ContentRepository.factory.create(
            ProductDetailRemoteRepository.getInstance,
            ProductLockRepository(database.settingsDao, database.watchTimeDao)
        )
    }

    @JvmStatic val authenticationRepository: PasswordRepository get() = PasswordRepository.getInstance

    @JvmStatic val categoryRepository: ProductRepository get() = ProductRepository.getInstance

    /**
     * Fully qualified because the imported name ProductRepository already refers to the
     * repository.product type that categoryRepository uses.
     */
    @JvmStatic val panelRepository: ir.ralvirel.bami.product.remote.ProductRepository by lazy {
        ir.ralvirel.bami.product.remote.ProductRepository.factory.getInstance(ProductRemoteRepository.factory.getInstance())
    }

    @JvmStatic val parentControlRepository: LockRepository by lazy {
        LockRepository.factory.getInstance(LockLocalRepository.factory.getInstance(database.settingsDao))
    }

    @JvmStatic val serverTimeRepository: ServerTimeRemoteRepository by lazy { ServerTimeRemoteRepository() }

    @JvmStatic val quizRepository: QuizRepository by lazy {
        QuizRepository.factory.getInstance(QuizRemoteRepository.factory.getInstance())
    }

    /**
     * Declared as ProfileApi but built as LocationRepository, so callers only see the ProfileApi
     * members.
     */
    @JvmStatic val cityRepository: ProfileApi by lazy { LocationRepository() }

    @JvmStatic val playerRepository: LogRemoteRepository get() = LogRemoteRepository.factory.getInstance()

    /**
     * Subtitle storage goes through watchTimeDao, the same DAO that detailRepository's lock part
     * uses alongside settingsDao.
     */
    @JvmStatic val downloadRepository: DownloadRepository by lazy {
        DownloadRepository.factory.create(
            DownloadRemoteRepository.factory.getShared(),
            SubtitleLocalRepository(database.watchTimeDao)
        )
    }

    @JvmStatic val updateRepository: UpdateRepository by lazy {
        UpdateRepository.factory.getInstance(UpdateRemoteRepository.factory.getInstance())
    }

    /**
     * Both sources come from their own factories. Only the local one touches the database, through
     * searchDao.
     */
    @JvmStatic val searchRepository: SearchRepository by lazy {
        SearchRepository.factory.getInstance(
            RemoteSearchRepository.factory.getInstance(),
            LocalSearchRepository.factory.getInstance(database.searchDao)
        )
    }

    /**
     * Built directly rather than through a factory, once, on first read; kanoonRepository below is
     * built the same way.
     */
    @JvmStatic val homeRepository: HomeRepository by lazy {
        HomeRepository(HomeRemoteRepository())
    }

    @JvmStatic val loginRepository: AuthRemoteRepository get() = AuthRemoteRepository.factory.getInstance()

    @JvmStatic val inviteRepository: InviteRepositoryImpl get() = InviteRepositoryImpl.getInstance()

    @JvmStatic val kanoonRepository: KanoonRepository by lazy {
        KanoonRepository(KanoonRemoteRepository())
    }

    @JvmStatic val accountRepository: AccountRepository get() = AccountRepository.getInstance

    /**
     * A getter rather than lazy, so getInstance is called with the current userDao on every read.
     */
    @JvmStatic val uploadUgcRepository: UploadUgcRepositoryImp get() = UploadUgcRepositoryImp.getInstance(database.userDao)
}
