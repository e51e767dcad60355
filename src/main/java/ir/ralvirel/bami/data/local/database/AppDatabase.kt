/*
 * Defines the app's Room database at schema version 9, with nine entity tables and a DAO accessor
 * for each table group. Stored files from version 1 onward are upgraded through a chain of eight
 * single-step migrations. One shared instance is built lazily on the first getInstance call,
 * through DatabaseInitializer, using the context from BamiApplication.appContext(). That context
 * must therefore be available before any DAO is used. Main-thread queries are enabled, so DAO
 * calls made on the UI thread run instead of throwing.
 */
package ir.ralvirel.bami.data.local.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import ir.ralvirel.bami.app.BamiApplication
import ir.ralvirel.bami.data.local.database.analytic.AnalyticDao
import ir.ralvirel.bami.data.local.database.entity.LocalApkDao
import ir.ralvirel.bami.data.local.database.entity.LocalMusicDao
import ir.ralvirel.bami.data.local.database.e.UserDao
import ir.ralvirel.bami.data.local.database.lock.LockDao
import ir.ralvirel.bami.data.local.database.search.SearchDao
import ir.ralvirel.bami.data.local.database.d.SubtitleDao
import ir.ralvirel.bami.data.local.database.entity.LocalVideoDao
import ir.ralvirel.bami.downloadmanager.db.DownloadDao
import ir.ralvirel.bami.data.local.database.analytic.AnalyticEntity
import ir.ralvirel.bami.data.local.database.d.SubtitleEntity
import ir.ralvirel.bami.data.local.database.e.UserEntity
import ir.ralvirel.bami.data.local.database.entity.LocalApk
import ir.ralvirel.bami.data.local.database.entity.LocalMusic
import ir.ralvirel.bami.data.local.database.entity.LocalVideo
import ir.ralvirel.bami.data.local.database.lock.LockEntity
import ir.ralvirel.bami.data.local.database.search.SearchEntity
import ir.ralvirel.bami.downloadmanager.db.DownloadItem

/**
 * The version here must equal the end version of the last migration (8 to 9); otherwise Room finds
 * no upgrade path for existing installs and fails when the database opens. exportSchema false
 * means no schema JSON is written at build time.
 */
@Database(
    entities = [UserEntity::class, DownloadItem::class, AnalyticEntity::class, LocalMusic::class, LocalVideo::class, LocalApk::class, SearchEntity::class, LockEntity::class, SubtitleEntity::class],
    version = 9,
    exportSchema = false
)


abstract class AppDatabase : RoomDatabase() {
    abstract val userDao: UserDao
    abstract fun analyticDao(): AnalyticDao
    abstract val musicDao: LocalMusicDao
    abstract val videoDao: LocalVideoDao
    abstract val searchDao: SearchDao
    abstract val apkDao: LocalApkDao
    abstract val downloadDao: DownloadDao
    abstract val settingsDao: LockDao
    abstract val watchTimeDao: SubtitleDao

    companion object {

        /**
         * Adds a nullable packageName column; rows already in download get NULL.
         */
        val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE download ADD COLUMN packageName TEXT"
                )
            }
        }

        /**
         * Drops and recreates analytic and localMusic, so every row those tables held at version 2
         * is lost. SQLite table names are case-insensitive, so dropping LocalMusic also removes a
         * table created as localMusic.
         */
        val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "DROP TABLE IF EXISTS analytic"
                )
                database.execSQL(
                    "DROP TABLE IF EXISTS LocalMusic"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS  analytic (id INTEGER, date INTEGER, totalTime INTEGER, videoWatchTime INTEGER, musicWatchTime INTEGER, talePlayTime INTEGER, PRIMARY KEY(id))"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS localMusic (rowId INTEGER, localId INTEGER, title TEXT, path TEXT, artist TEXT, clipArt TEXT, duartion TEXT, PRIMARY KEY(rowId))"
                )

            }
        }
        /**
         * Existing music rows receive the fixed default 173 for parentId, and existing apk rows
         * get a NULL name.
         */
        val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE localMusic ADD COLUMN parentId INTEGER DEFAULT 173"
                )
                database.execSQL(
                    "ALTER TABLE localApk ADD COLUMN name TEXT"
                )
            }
        }

        /**
         * Adds a nullable hashKey column to download; earlier rows stay NULL.
         */
        val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE download ADD COLUMN hashKey TEXT "
                )
            }
        }
        /**
         * Gives localMusic its own nullable hashKey column.
         */
        val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE localMusic ADD COLUMN hashKey TEXT"
                )
            }
        }
        /**
         * Existing users get a NULL nationalId.
         */
        val migration6To7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE userEntity ADD COLUMN nationalId TEXT"
                )
            }
        }
        /**
         * Creates the search table with a non-null searchText. Existing tables are not touched.
         */
        val migration7To8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS  search (id INTEGER, searchText TEXT NOT NULL, PRIMARY KEY(id))"
                )
            }
        }
        /**
         * Existing users get a NULL userId until it is written.
         */
        val migration8To9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE userEntity ADD COLUMN userId INTEGER"
                )
            }
        }

        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls build the database
         * only once and all later calls share it.
         */
        private val instanceLazy by lazy(DatabaseInitializer)


        @Synchronized
        private fun buildDatabase(context: Context): AppDatabase {
            // Passing the application context keeps the database from holding a shorter-lived
            // context such as an Activity.
            val dataBaseBuilder = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "bami.db"
            )
            // Room picks the migrations by their start and end versions and runs them in order.
            // For example, a file at version 6 runs 6→7, 7→8 and 8→9 in turn.
            dataBaseBuilder.addMigrations(
                migration1To2,
                migration2To3,
                migration3To4,
                migration4To5,
                migration5To6,
                migration6To7,
                migration7To8,
                migration8To9,
            )
            // Without this line, Room throws IllegalStateException when a query runs on the main
            // thread.
            dataBaseBuilder.allowMainThreadQueries()
            return dataBaseBuilder.build()
        }

        /**
         * The first call triggers buildDatabase through the lazy delegate. Every later call
         * returns that same object.
         */
        @Synchronized
        fun getInstance(): AppDatabase {
            return instanceLazy
        }
    }


    /**
     * Serves as the initializer function passed to lazy, so invoke runs at most once.
     */
    private object DatabaseInitializer : () -> AppDatabase {
        override fun invoke(): AppDatabase =
            buildDatabase(BamiApplication.appContext())
    }
}
