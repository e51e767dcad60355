/*
 * Defines the concrete Room database for the app. It declares nine entity tables plus Room's
 * master table, and can create, drop, validate and empty them. It also hands each caller a shared,
 * lazily built DAO. createOpenHelper wraps a RoomOpenHelper delegate reporting schema version 9
 * inside the platform open helper, so creation, migration hooks, opening and validation all flow
 * through that delegate when the file is first opened. The same table list is repeated in the
 * invalidation tracker, createAllTables, dropAllTables, onValidateSchema and clearAllTables, so
 * adding or renaming a table means changing every one of them. All DAO getters share this
 * instance's lock and cache their result in volatile fields.
 */
package ir.ralvirel.bami.data.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ir.ralvirel.bami.data.local.database.entity.LocalMusicDao;
import ir.ralvirel.bami.data.local.database.entity.LocalMusicDaoImpl;
import ir.ralvirel.bami.data.local.database.entity.LocalVideoDao;
import ir.ralvirel.bami.data.local.database.entity.LocalVideoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements the abstract DAO getters and creation hooks of AppDatabase, and uses the base class's
 * mCallbacks, mDatabase and transaction helpers directly.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled on first request by its getter; volatile makes a
   * reference written inside the synchronized block visible, fully constructed, to threads that
   * read it on the unsynchronized fast path.
   */
  private volatile ir.ralvirel.bami.data.local.database.e.UserDao userDao;

  private volatile LocalVideoDao localVideoDao;

  private volatile LocalMusicDao localMusicDao;

  /**
   * Returned by getWatchTimeDao.
   */
  private volatile ir.ralvirel.bami.data.local.database.d.SubtitleDao subtitleDao;

  private volatile ir.ralvirel.bami.downloadmanager.db.DownloadDao downloadDao;

  private volatile ir.ralvirel.bami.data.local.database.analytic.AnalyticDao analyticDao;

  /**
   * Returned by getSettingsDao.
   */
  private volatile ir.ralvirel.bami.data.local.database.lock.LockDao lockDao;

  /**
   * Returned by getApkDao.
   */
  private volatile ir.ralvirel.bami.data.local.database.entity.LocalApkDao localApkDao;

  private volatile ir.ralvirel.bami.data.local.database.search.SearchDao searchDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist in this schema, so both maps stay empty and the tracker
    // watches only the plain tables listed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only be registered for tables named here; an entity table left out of this
    // list would never notify its observers of writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userEntity","lockEntity","subtitle","download","analytic","localMusic","localVideo","localApk","search");
  }

  /**
   * Builds the open helper that Room uses for every connection; nothing touches the file until a
   * readable or writable database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two trailing string arguments are the identity hash, also written into room_master_table
    // by createAllTables, and a legacy hash; RoomOpenHelper compares the stored hash on open, so
    // both strings must stay identical.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      // Called for a new, empty file and again after dropAllTables during a destructive migration;
      // IF NOT EXISTS leaves any table that already exists untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id belongs to the primary key; every other column accepts NULL, which matches
        // notNull false for each of them in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `mobile` TEXT, `email` TEXT, `userId` INTEGER, `nickname` TEXT, `token` TEXT, `deviceId` TEXT, `finoToken` TEXT, `gender` TEXT, `profileImageUri` TEXT, `nationalId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lockEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `productId` INTEGER, `productName` TEXT, `productImage` TEXT, `user` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subtitle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `type` TEXT, `source` TEXT, `fileId` INTEGER, `user` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `downloadManagerId` INTEGER, `url` TEXT, `path` TEXT, `status` INTEGER, `soFarBytes` INTEGER, `totalBytes` INTEGER, `downloadError` TEXT, `productId` INTEGER, `productName` TEXT, `productType` INTEGER, `fileId` INTEGER, `fileName` TEXT, `avatar` TEXT, `time` TEXT, `watchedLength` INTEGER, `user` TEXT, `packageName` TEXT, `hashKey` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `analytic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `date` INTEGER, `totalTime` INTEGER, `videoWatchTime` INTEGER, `musicWatchTime` INTEGER, `talePlayTime` INTEGER)");
        // localMusic is the only table whose key column is rowId rather than id, and the
        // validation map expects that same name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localMusic` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT, `localId` INTEGER, `title` TEXT, `path` TEXT, `artist` TEXT, `clipArt` TEXT, `duartion` TEXT, `parentId` INTEGER, `hashKey` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localVideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `localId` INTEGER, `title` TEXT, `path` TEXT, `duartion` TEXT)");
        // packageName here and searchText in the next statement are the only NOT NULL columns in
        // the schema, so inserting a row without them fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localApk` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `packageName` TEXT NOT NULL, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `searchText` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row with fixed id 42 holds the identity hash; INSERT OR REPLACE keeps a single row,
        // because dropAllTables does not drop room_master_table and the old row is still present
        // when tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5659752f9f3b868e4f5e902f3d159ba4')");
      }

      // Drops the nine entity tables but keeps room_master_table, then lets registered callbacks
      // react through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `userEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `lockEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `subtitle`");
        _db.execSQL("DROP TABLE IF EXISTS `download`");
        _db.execSQL("DROP TABLE IF EXISTS `analytic`");
        _db.execSQL("DROP TABLE IF EXISTS `localMusic`");
        _db.execSQL("DROP TABLE IF EXISTS `localVideo`");
        _db.execSQL("DROP TABLE IF EXISTS `localApk`");
        _db.execSQL("DROP TABLE IF EXISTS `search`");
        // mCallbacks may be null, so this hook and the next two check it before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to callbacks, so any work that must run once on a freshly created file has
      // to live in a registered callback.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so the database object already refers to the open connection
        // when the tracker and callbacks run.
        mDatabase = _db;
        // Initializing the tracker before the callbacks means writes made inside a callback's
        // onOpen can already be observed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration so that FTS content-sync triggers cannot fire on tables that the
      // migration alters; this schema itself declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: no FTS tables exist, so there are no sync triggers to recreate after
      // migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one at a time and returns at the first mismatch, so the error names only
      // that table; a false result makes RoomOpenHelper fail the open with this message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, affinity, notNull, position in the primary key, default value
        // and origin; id gets position 1 as the single key column, while mobile and the rest get
        // 0, and the capacity 11 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsUserEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsUserEntity.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsUserEntity.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("finoToken", new TableInfo.Column("finoToken", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("profileImageUri", new TableInfo.Column("profileImageUri", "TEXT", false, 0, null, 1));
        _columnsUserEntity.put("nationalId", new TableInfo.Column("nationalId", "TEXT", false, 0, null, 1));
        // No table declares foreign keys or indices, so both sets stay empty; an index added to
        // the file by other means would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEntity = new TableInfo("userEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        // TableInfo.read loads the live table's columns, foreign keys and indices, and equals
        // compares them with the expected definition, so a renamed, retyped, extra or missing
        // column fails the check, as does a missing table.
        final TableInfo _existingUserEntity = TableInfo.read(_db, "userEntity");
        if (! _infoUserEntity.equals(_existingUserEntity)) {
          // The message names the table and the entity class it maps to, then prints the expected
          // and the found definitions for comparison.
          return new RoomOpenHelper.ValidationResult(false, "userEntity(ir.ralvirel.bami.data.local.database.user.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsLockEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsLockEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLockEntity.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, 1));
        _columnsLockEntity.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
        _columnsLockEntity.put("productImage", new TableInfo.Column("productImage", "TEXT", false, 0, null, 1));
        _columnsLockEntity.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLockEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLockEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLockEntity = new TableInfo("lockEntity", _columnsLockEntity, _foreignKeysLockEntity, _indicesLockEntity);
        final TableInfo _existingLockEntity = TableInfo.read(_db, "lockEntity");
        if (! _infoLockEntity.equals(_existingLockEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lockEntity(ir.ralvirel.bami.data.local.database.lock.LockEntity).\n"
                  + " Expected:\n" + _infoLockEntity + "\n"
                  + " Found:\n" + _existingLockEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsSubtitle = new HashMap<String, TableInfo.Column>(6);
        _columnsSubtitle.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSubtitle.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSubtitle.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSubtitle.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsSubtitle.put("fileId", new TableInfo.Column("fileId", "INTEGER", false, 0, null, 1));
        _columnsSubtitle.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubtitle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubtitle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubtitle = new TableInfo("subtitle", _columnsSubtitle, _foreignKeysSubtitle, _indicesSubtitle);
        final TableInfo _existingSubtitle = TableInfo.read(_db, "subtitle");
        if (! _infoSubtitle.equals(_existingSubtitle)) {
          return new RoomOpenHelper.ValidationResult(false, "subtitle(ir.ralvirel.bami.data.local.database.subtitle.SubtitleEntity).\n"
                  + " Expected:\n" + _infoSubtitle + "\n"
                  + " Found:\n" + _existingSubtitle);
        }
        // Nineteen columns, matching the create statement column for column; a column added to the
        // entity must be added to both places or a new file fails its own validation.
        final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(19);
        _columnsDownload.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsDownload.put("downloadManagerId", new TableInfo.Column("downloadManagerId", "INTEGER", false, 0, null, 1));
        _columnsDownload.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsDownload.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsDownload.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsDownload.put("soFarBytes", new TableInfo.Column("soFarBytes", "INTEGER", false, 0, null, 1));
        _columnsDownload.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", false, 0, null, 1));
        _columnsDownload.put("downloadError", new TableInfo.Column("downloadError", "TEXT", false, 0, null, 1));
        _columnsDownload.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, 1));
        _columnsDownload.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
        _columnsDownload.put("productType", new TableInfo.Column("productType", "INTEGER", false, 0, null, 1));
        _columnsDownload.put("fileId", new TableInfo.Column("fileId", "INTEGER", false, 0, null, 1));
        _columnsDownload.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsDownload.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsDownload.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsDownload.put("watchedLength", new TableInfo.Column("watchedLength", "INTEGER", false, 0, null, 1));
        _columnsDownload.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
        _columnsDownload.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
        _columnsDownload.put("hashKey", new TableInfo.Column("hashKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownload = new TableInfo("download", _columnsDownload, _foreignKeysDownload, _indicesDownload);
        final TableInfo _existingDownload = TableInfo.read(_db, "download");
        if (! _infoDownload.equals(_existingDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "download(ir.ralvirel.bami.downloadmanager.database.AndroidDownloadModel).\n"
                  + " Expected:\n" + _infoDownload + "\n"
                  + " Found:\n" + _existingDownload);
        }
        final HashMap<String, TableInfo.Column> _columnsAnalytic = new HashMap<String, TableInfo.Column>(6);
        _columnsAnalytic.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsAnalytic.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsAnalytic.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", false, 0, null, 1));
        _columnsAnalytic.put("videoWatchTime", new TableInfo.Column("videoWatchTime", "INTEGER", false, 0, null, 1));
        _columnsAnalytic.put("musicWatchTime", new TableInfo.Column("musicWatchTime", "INTEGER", false, 0, null, 1));
        _columnsAnalytic.put("talePlayTime", new TableInfo.Column("talePlayTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalytic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalytic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalytic = new TableInfo("analytic", _columnsAnalytic, _foreignKeysAnalytic, _indicesAnalytic);
        final TableInfo _existingAnalytic = TableInfo.read(_db, "analytic");
        if (! _infoAnalytic.equals(_existingAnalytic)) {
          return new RoomOpenHelper.ValidationResult(false, "analytic(ir.ralvirel.bami.data.local.database.analytic.AnalyticEntity).\n"
                  + " Expected:\n" + _infoAnalytic + "\n"
                  + " Found:\n" + _existingAnalytic);
        }
        // The key column here is rowId, so the primary-key position 1 sits on rowId rather than on
        // an id column.
        final HashMap<String, TableInfo.Column> _columnsLocalMusic = new HashMap<String, TableInfo.Column>(9);
        _columnsLocalMusic.put("rowId", new TableInfo.Column("rowId", "INTEGER", false, 1, null, 1));
        _columnsLocalMusic.put("localId", new TableInfo.Column("localId", "INTEGER", false, 0, null, 1));
        _columnsLocalMusic.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLocalMusic.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsLocalMusic.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        _columnsLocalMusic.put("clipArt", new TableInfo.Column("clipArt", "TEXT", false, 0, null, 1));
        _columnsLocalMusic.put("duartion", new TableInfo.Column("duartion", "TEXT", false, 0, null, 1));
        _columnsLocalMusic.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
        _columnsLocalMusic.put("hashKey", new TableInfo.Column("hashKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalMusic = new TableInfo("localMusic", _columnsLocalMusic, _foreignKeysLocalMusic, _indicesLocalMusic);
        final TableInfo _existingLocalMusic = TableInfo.read(_db, "localMusic");
        if (! _infoLocalMusic.equals(_existingLocalMusic)) {
          return new RoomOpenHelper.ValidationResult(false, "localMusic(ir.ralvirel.bami.data.local.database.useritems.LocalMusic).\n"
                  + " Expected:\n" + _infoLocalMusic + "\n"
                  + " Found:\n" + _existingLocalMusic);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalVideo = new HashMap<String, TableInfo.Column>(5);
        _columnsLocalVideo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsLocalVideo.put("localId", new TableInfo.Column("localId", "INTEGER", false, 0, null, 1));
        _columnsLocalVideo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsLocalVideo.put("duartion", new TableInfo.Column("duartion", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalVideo = new TableInfo("localVideo", _columnsLocalVideo, _foreignKeysLocalVideo, _indicesLocalVideo);
        final TableInfo _existingLocalVideo = TableInfo.read(_db, "localVideo");
        if (! _infoLocalVideo.equals(_existingLocalVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "localVideo(ir.ralvirel.bami.data.local.database.useritems.LocalVideo).\n"
                  + " Expected:\n" + _infoLocalVideo + "\n"
                  + " Found:\n" + _existingLocalVideo);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalApk = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalApk.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        // notNull true mirrors NOT NULL in the create statement; if the two ever disagree, even a
        // freshly created file would fail validation.
        _columnsLocalApk.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        _columnsLocalApk.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalApk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalApk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalApk = new TableInfo("localApk", _columnsLocalApk, _foreignKeysLocalApk, _indicesLocalApk);
        final TableInfo _existingLocalApk = TableInfo.read(_db, "localApk");
        if (! _infoLocalApk.equals(_existingLocalApk)) {
          return new RoomOpenHelper.ValidationResult(false, "localApk(ir.ralvirel.bami.data.local.database.useritems.LocalApk).\n"
                  + " Expected:\n" + _infoLocalApk + "\n"
                  + " Found:\n" + _existingLocalApk);
        }
        final HashMap<String, TableInfo.Column> _columnsSearch = new HashMap<String, TableInfo.Column>(2);
        _columnsSearch.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        // Same rule as packageName in localApk: this flag must match the NOT NULL in the search
        // create statement.
        _columnsSearch.put("searchText", new TableInfo.Column("searchText", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearch = new TableInfo("search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
        final TableInfo _existingSearch = TableInfo.read(_db, "search");
        if (! _infoSearch.equals(_existingSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "search(ir.ralvirel.bami.data.local.database.search.SearchEntity).\n"
                  + " Expected:\n" + _infoSearch + "\n"
                  + " Found:\n" + _existingSearch);
        }
        // Reached only when all nine tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5659752f9f3b868e4f5e902f3d159ba4", "0f6f6bb60d44139991fc8cec6527f97e");
    // The platform helper receives the file name from the builder configuration and the
    // RoomOpenHelper as its callback, so every create, upgrade and open event on the file is
    // routed into the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory supplied through the configuration picks the concrete SQLite implementation;
    // this method only passes the configuration along.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every entity table while keeping the schema and the stored identity hash, because it
   * deletes rows instead of dropping tables.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers every DELETE, so a failure part way through leaves all tables as
      // they were.
      super.beginTransaction();
      // AUTOINCREMENT keys keep rising after a DELETE: if userEntity last used id 5, the next
      // inserted user gets id 6, not 1.
      for (String _table : new String[] {"userEntity", "lockEntity", "subtitle", "download", "analytic", "localMusic", "localVideo", "localApk", "search"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Without this call, endTransaction rolls back every deletion.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed even when a DELETE throws.
      super.endTransaction();
    }
  }

  /**
   * Double-checked lazy creation: once the DAO exists, the unsynchronized read returns it;
   * otherwise the null test is repeated under the lock so that racing threads build only one
   * AnalyticDaoImpl.
   */
  @Override
  public ir.ralvirel.bami.data.local.database.analytic.AnalyticDao analyticDao() {
    if (analyticDao != null) {
      return analyticDao;
    } else {
      // Locking on this means all nine getters share one monitor, so first calls to different
      // getters briefly wait on each other.
      synchronized(this) {
        // Checked again because another thread may have created the DAO while this one waited for
        // the lock.
        if(analyticDao == null) {
          analyticDao = new ir.ralvirel.bami.data.local.database.analytic.AnalyticDaoImpl(this);
        }
        return analyticDao;
      }
    }
  }

  /**
   * Same lazy pattern; every caller of this database shares the single DownloadDaoImpl built here.
   */
  @Override
  public ir.ralvirel.bami.downloadmanager.db.DownloadDao getDownloadDao() {
    if (downloadDao != null) {
      return downloadDao;
    } else {
      synchronized(this) {
        if(downloadDao == null) {
          downloadDao = new ir.ralvirel.bami.downloadmanager.db.DownloadDaoImpl(this);
        }
        return downloadDao;
      }
    }
  }

  /**
   * Returns the LocalApkDao, built on first call under the shared lock and reused afterwards.
   */
  @Override
  public ir.ralvirel.bami.data.local.database.entity.LocalApkDao getApkDao() {
    if (localApkDao != null) {
      return localApkDao;
    } else {
      synchronized(this) {
        if(localApkDao == null) {
          localApkDao = new ir.ralvirel.bami.data.local.database.entity.LocalApkDaoImpl(this);
        }
        return localApkDao;
      }
    }
  }

  /**
   * Same lazy pattern for the music DAO, using the imported LocalMusicDaoImpl.
   */
  @Override
  public LocalMusicDao getMusicDao() {
    if (localMusicDao != null) {
      return localMusicDao;
    } else {
      synchronized(this) {
        if(localMusicDao == null) {
          localMusicDao = new LocalMusicDaoImpl(this);
        }
        return localMusicDao;
      }
    }
  }

  /**
   * Same lazy pattern for the video DAO, using the imported LocalVideoDaoImpl.
   */
  @Override
  public LocalVideoDao getVideoDao() {
    if (localVideoDao != null) {
      return localVideoDao;
    } else {
      synchronized(this) {
        if(localVideoDao == null) {
          localVideoDao = new LocalVideoDaoImpl(this);
        }
        return localVideoDao;
      }
    }
  }

  /**
   * Returns the LockDao held in lockDao, created on first call under the shared lock.
   */
  @Override
  public ir.ralvirel.bami.data.local.database.lock.LockDao getSettingsDao() {
    if (lockDao != null) {
      return lockDao;
    } else {
      synchronized(this) {
        if(lockDao == null) {
          lockDao = new ir.ralvirel.bami.data.local.database.lock.LockDaoImpl(this);
        }
        return lockDao;
      }
    }
  }

  /**
   * Same lazy pattern; the SearchDaoImpl built here serves every caller of this database.
   */
  @Override
  public ir.ralvirel.bami.data.local.database.search.SearchDao getSearchDao() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          searchDao = new ir.ralvirel.bami.data.local.database.search.SearchDaoImpl(this);
        }
        return searchDao;
      }
    }
  }

  /**
   * Returns the SubtitleDao held in subtitleDao, created on first call under the shared lock.
   */
  @Override
  public ir.ralvirel.bami.data.local.database.d.SubtitleDao getWatchTimeDao() {
    if (subtitleDao != null) {
      return subtitleDao;
    } else {
      synchronized(this) {
        if(subtitleDao == null) {
          subtitleDao = new ir.ralvirel.bami.data.local.database.d.SubtitleDaoImpl(this);
        }
        return subtitleDao;
      }
    }
  }

  /**
   * Same lazy pattern for the UserDao; a second thread arriving during creation waits on the lock
   * and then gets the same instance.
   */
  @Override
  public ir.ralvirel.bami.data.local.database.e.UserDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new ir.ralvirel.bami.data.local.database.e.UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }
}
