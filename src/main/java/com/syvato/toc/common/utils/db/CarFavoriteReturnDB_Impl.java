/*
 * Concrete Room database behind CarFavoriteReturnDB, at schema version 2 with the single table
 * CarFavoriteReturnBean. createOpenHelper gives Room a delegate that creates, drops and checks
 * that table and passes lifecycle events on to registered callbacks. The configured helper factory
 * then opens the file with that delegate as its callback. The invalidation tracker reports writes
 * to the table to observers. The DAO is built once on first use, and clearAllTables deletes every
 * row, then checkpoints and vacuums the file.
 */
package com.syvato.toc.common.utils.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.car.favorite.FavoriteDao;
import app.car.favorite.FavoriteDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CarFavoriteReturnDB_Impl extends CarFavoriteReturnDB {
  /**
   * Assigned only inside the synchronized block of getFavoriteReturnDao; volatile lets the
   * unlocked read there see a fully built DAO.
   */
  public volatile FavoriteDao _favoriteReturnDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 2 is compared with the version stored in the file. If they differ and no migration
    // applies, the destructive fallback set in CarFavoriteReturnDB makes Room run dropAllTables
    // and then createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types, NOT NULL flags and the autoincrement key must stay in step with
        // onValidateSchema, or a freshly created file would fail its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CarFavoriteReturnBean` (`mFavoriteId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mId` TEXT, `mUserId` TEXT, `mAddrType` TEXT, `mAddrName` TEXT, `mLat` REAL NOT NULL, `mLon` REAL NOT NULL, `mStatus` INTEGER NOT NULL, `mUpdateTime` TEXT, `mFrom` TEXT, `mAddrDetail` TEXT, `mStatusDelete` INTEGER NOT NULL, `mDeleteSelected` INTEGER NOT NULL, `mPoiID` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash, which must equal the first hash passed to
        // RoomOpenHelper below, because Room compares the two when it reopens an existing file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5f94009fea37d241452c1111eb74028')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CarFavoriteReturnBean`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before user callbacks run, so a callback
        // that queries or observes the database finds it ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected table shape: each entry gives the column name, SQL type, NOT NULL flag and
        // primary-key position, which is 1 for mFavoriteId and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsCarFavoriteReturnBean = new HashMap<String, TableInfo.Column>(14);
        _columnsCarFavoriteReturnBean.put("mFavoriteId", new TableInfo.Column("mFavoriteId", "INTEGER", true, 1, null, 1));
        _columnsCarFavoriteReturnBean.put("mId", new TableInfo.Column("mId", "TEXT", false, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mUserId", new TableInfo.Column("mUserId", "TEXT", false, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mAddrType", new TableInfo.Column("mAddrType", "TEXT", false, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mAddrName", new TableInfo.Column("mAddrName", "TEXT", false, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mLat", new TableInfo.Column("mLat", "REAL", true, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mLon", new TableInfo.Column("mLon", "REAL", true, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mStatus", new TableInfo.Column("mStatus", "INTEGER", true, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mUpdateTime", new TableInfo.Column("mUpdateTime", "TEXT", false, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mFrom", new TableInfo.Column("mFrom", "TEXT", false, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mAddrDetail", new TableInfo.Column("mAddrDetail", "TEXT", false, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mStatusDelete", new TableInfo.Column("mStatusDelete", "INTEGER", true, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mDeleteSelected", new TableInfo.Column("mDeleteSelected", "INTEGER", true, 0, null, 1));
        _columnsCarFavoriteReturnBean.put("mPoiID", new TableInfo.Column("mPoiID", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarFavoriteReturnBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarFavoriteReturnBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarFavoriteReturnBean = new TableInfo("CarFavoriteReturnBean", _columnsCarFavoriteReturnBean, _foreignKeysCarFavoriteReturnBean, _indicesCarFavoriteReturnBean);
        // TableInfo.read takes the real columns, foreign keys and indices from the file. Any
        // difference, such as mLat being nullable on disk, returns a failed result, and Room
        // reports its Expected and Found text.
        final TableInfo _existingCarFavoriteReturnBean = TableInfo.read(_db, "CarFavoriteReturnBean");
        if (! _infoCarFavoriteReturnBean.equals(_existingCarFavoriteReturnBean)) {
          return new RoomOpenHelper.ValidationResult(false, "CarFavoriteReturnBean(com.syvato.toc.common.utils.db.CarFavoriteReturnBean).\n"
                  + " Expected:\n" + _infoCarFavoriteReturnBean + "\n"
                  + " Found:\n" + _existingCarFavoriteReturnBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5f94009fea37d241452c1111eb74028", "62160414e4ea79e9df42ed6dd306e607");
    // The configuration carries the file name and uses the RoomOpenHelper as its callback, so
    // create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openHelper);
    return config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only CarFavoriteReturnBean is tracked, with no shadow tables or views mapped onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CarFavoriteReturnBean");
  }

  @Override
  public void clearAllTables() {
    // The builder does not allow main-thread queries, so a main-thread call fails here before any
    // row is deleted.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CarFavoriteReturnBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion into the main file.
      // VACUUM runs only when no outer transaction is open, because SQLite cannot vacuum inside
      // one; for example, a call made from within runInTransaction skips it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so a version change relies on the destructive fallback.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // FavoriteDao maps to an empty list because it needs no type converters.
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public FavoriteDao getFavoriteReturnDao() {
    if (_favoriteReturnDao != null) {
      return _favoriteReturnDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads that both saw null still create only
        // one FavoriteDaoImpl.
        if(_favoriteReturnDao == null) {
          _favoriteReturnDao = new FavoriteDaoImpl(this);
        }
        return _favoriteReturnDao;
      }
    }
  }
}
