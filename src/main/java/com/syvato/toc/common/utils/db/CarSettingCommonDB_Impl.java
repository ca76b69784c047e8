/*
 * Concrete Room database behind CarSettingCommonDB, at schema version 1 with the single table
 * CarSettingDaoBean. createOpenHelper supplies a delegate that creates, drops and validates that
 * table and forwards create, open and destructive-migration events to any registered callbacks.
 * The helper factory from the configuration opens the file with that delegate. The invalidation
 * tracker watches the table, the DAO is created once and reused, and clearAllTables empties the
 * table before it checkpoints and vacuums.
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

import app.car.favorite.CarSettingDao;
import app.car.favorite.CarSettingDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class CarSettingCommonDB_Impl extends CarSettingCommonDB {
  /**
   * Set only under the lock in getSettingDao; volatile makes the finished DAO visible to threads
   * that read it without locking.
   */
  public volatile CarSettingDao _settingDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is checked against the file's stored version. A mismatch with no migration fails
    // the open, because the builder does not enable destructive fallback.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This statement and the column map in onValidateSchema must describe the same nine
        // columns, or a new file would fail validation right after creation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CarSettingDaoBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `icon` INTEGER NOT NULL, `type` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `isShortCut` INTEGER NOT NULL, `userId` TEXT, `isRemoving` INTEGER NOT NULL, `vin` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored hash must match the first hash given to RoomOpenHelper, since Room compares
        // them on every later open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4885c0c71e6aaa62e87a207961b2a035')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CarSettingDaoBean`");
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
        // The database and tracker are set before user callbacks run, so those callbacks can
        // already query and observe.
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
        // Each expected column lists its name, SQL type, NOT NULL flag and primary-key position;
        // only id has position 1.
        final HashMap<String, TableInfo.Column> _columnsCarSettingDaoBean = new HashMap<String, TableInfo.Column>(9);
        _columnsCarSettingDaoBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCarSettingDaoBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsCarSettingDaoBean.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, 1));
        _columnsCarSettingDaoBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsCarSettingDaoBean.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, null, 1));
        _columnsCarSettingDaoBean.put("isShortCut", new TableInfo.Column("isShortCut", "INTEGER", true, 0, null, 1));
        _columnsCarSettingDaoBean.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsCarSettingDaoBean.put("isRemoving", new TableInfo.Column("isRemoving", "INTEGER", true, 0, null, 1));
        _columnsCarSettingDaoBean.put("vin", new TableInfo.Column("vin", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarSettingDaoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarSettingDaoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarSettingDaoBean = new TableInfo("CarSettingDaoBean", _columnsCarSettingDaoBean, _foreignKeysCarSettingDaoBean, _indicesCarSettingDaoBean);
        // The real table is read from the file and compared as a whole. Any change to a column,
        // index or foreign key returns false with an Expected and Found description.
        final TableInfo _existingCarSettingDaoBean = TableInfo.read(_db, "CarSettingDaoBean");
        if (! _infoCarSettingDaoBean.equals(_existingCarSettingDaoBean)) {
          return new RoomOpenHelper.ValidationResult(false, "CarSettingDaoBean(com.syvato.toc.common.utils.db.CarSettingDaoBean).\n"
                  + " Expected:\n" + _infoCarSettingDaoBean + "\n"
                  + " Found:\n" + _existingCarSettingDaoBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4885c0c71e6aaa62e87a207961b2a035", "c2f5703df1e2d9b412427e6053041708");
    // The helper is configured with the file name and the RoomOpenHelper as its callback, so open
    // and upgrade events go through the delegate.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openHelper);
    return config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only CarSettingDaoBean is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CarSettingDaoBean");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls fail here, because the builder never allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CarSettingDaoBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so the WAL holds no pending pages. VACUUM
      // is skipped while an enclosing transaction is still open, for example when this is called
      // inside runInTransaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CarSettingDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(CarSettingDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CarSettingDao getSettingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        // The second null check under the lock keeps racing callers from building two
        // CarSettingDaoImpl instances.
        if(_settingDao == null) {
          _settingDao = new CarSettingDaoImpl(this);
        }
        return _settingDao;
      }
    }
  }
}
