/*
 * Runs the favorites table operations on a RoomDatabase through prepared SQL. The constructor
 * builds one adapter per write: insert-or-replace, delete by favoriteId and update by favoriteId.
 * It also builds a shared statement that empties the table. Each write method asserts it is off
 * the main thread and outside a suspending transaction, opens a transaction, runs its statement
 * and marks success, so endTransaction commits. The two finders bind their arguments, look up all
 * 14 columns by name and map each cursor row into a new CarFavoriteReturnBean.
 */
package app.car.favorite;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FavoriteDaoImpl implements FavoriteDao {
    /**
     * Binds only favoriteId. Its handle returns how many rows were removed.
     */
    public final EntityDeletionOrUpdateAdapter<CarFavoriteReturnBean> deleteAdapter;
    /**
     * One compiled statement reused across calls. It has to be acquired before use and released
     * afterwards, which deleteAll does on both its success and failure paths.
     */
    public final SharedSQLiteStatement deleteAllQuery;
    public final RoomDatabase database;
    /**
     * Prepared once here and reused by every insert call.
     */
    public final EntityInsertionAdapter<CarFavoriteReturnBean> insertAdapter;
    /**
     * Rewrites a whole row keyed by favoriteId. Its handle returns the number of rows changed.
     */
    public final EntityDeletionOrUpdateAdapter<CarFavoriteReturnBean> updateAdapter;

    public FavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        // Uses INSERT OR REPLACE, so a row that breaks a uniqueness constraint replaces the
        // existing row instead of failing. The 14 listed columns match bind's parameter indexes 1
        // to 14 in order.
        this.insertAdapter = new EntityInsertionAdapter<CarFavoriteReturnBean>(database) {
            public String createQuery() {
                // nullif(?, 0) sends NULL when the bound value is 0 and the value itself
                // otherwise. For example, favoriteId 0 stores NULL and favoriteId 7 stores 7.
                return "INSERT OR REPLACE INTO `CarFavoriteReturnBean` (`mFavoriteId`,`mId`,`mUserId`,`mAddrType`,`mAddrName`,`mLat`,`mLon`,`mStatus`,`mUpdateTime`,`mFrom`,`mAddrDetail`,`mStatusDelete`,`mDeleteSelected`,`mPoiID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Null strings bind NULL and booleans bind 1 or 0. Doubles and the status int go in
            // unchanged. searchTip and hiddenButton have no parameter, so they are not stored.
            public void bind(SupportSQLiteStatement statement, CarFavoriteReturnBean value) {
                statement.bindLong(1, value.favoriteId);
                String str = value.id;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = value.userId;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = value.addrType;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                String str4 = value.addrName;
                if (str4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str4);
                }
                statement.bindDouble(6, value.lat);
                statement.bindDouble(7, value.lon);
                statement.bindLong(8, (long) value.status);
                String str5 = value.updateTime;
                if (str5 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str5);
                }
                String str6 = value.from;
                if (str6 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str6);
                }
                String str7 = value.addrDetail;
                if (str7 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str7);
                }
                // true binds 1 and false binds 0. The finders turn any nonzero value back into
                // true.
                statement.bindLong(12, value.statusDelete ? 1 : 0);
                statement.bindLong(13, value.deleteSelected ? 1 : 0);
                String str8 = value.poiId;
                if (str8 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str8);
                }
            }
        };
        // Matches on mFavoriteId alone. Deleting a bean whose id matches no row changes nothing
        // and counts 0.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CarFavoriteReturnBean>(database) {
            public String createQuery() {
                return "DELETE FROM `CarFavoriteReturnBean` WHERE `mFavoriteId` = ?";
            }

            public void bind(SupportSQLiteStatement statement, CarFavoriteReturnBean value) {
                statement.bindLong(1, value.favoriteId);
            }
        };
        // UPDATE OR ABORT overwrites all 14 columns of the row whose mFavoriteId equals the
        // bean's. A constraint clash aborts the statement and throws, so the caller's transaction
        // is not marked successful.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CarFavoriteReturnBean>(database) {
            public String createQuery() {
                return "UPDATE OR ABORT `CarFavoriteReturnBean` SET `mFavoriteId` = ?,`mId` = ?,`mUserId` = ?,`mAddrType` = ?,`mAddrName` = ?,`mLat` = ?,`mLon` = ?,`mStatus` = ?,`mUpdateTime` = ?,`mFrom` = ?,`mAddrDetail` = ?,`mStatusDelete` = ?,`mDeleteSelected` = ?,`mPoiID` = ? WHERE `mFavoriteId` = ?";
            }

            // Binds the same 14 values in the same order as the insert, then one extra value for
            // the WHERE clause.
            public void bind(SupportSQLiteStatement statement, CarFavoriteReturnBean value) {
                statement.bindLong(1, value.favoriteId);
                String str = value.id;
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = value.userId;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = value.addrType;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                String str4 = value.addrName;
                if (str4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str4);
                }
                statement.bindDouble(6, value.lat);
                statement.bindDouble(7, value.lon);
                statement.bindLong(8, (long) value.status);
                String str5 = value.updateTime;
                if (str5 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, str5);
                }
                String str6 = value.from;
                if (str6 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str6);
                }
                String str7 = value.addrDetail;
                if (str7 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, str7);
                }
                statement.bindLong(12, value.statusDelete ? 1 : 0);
                statement.bindLong(13, value.deleteSelected ? 1 : 0);
                String str8 = value.poiId;
                if (str8 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, str8);
                }
                // Index 15 is the WHERE key. Index 1 comes from the same field, so an update never
                // moves a row to a different favoriteId; to change the id, delete and insert
                // instead.
                statement.bindLong(15, value.favoriteId);
            }
        };
        new AtomicBoolean(false);
        // Uses a lower-case table name, which still resolves because SQLite matches table names
        // case-insensitively.
        this.deleteAllQuery = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "delete from carfavoritereturnbean";
            }
        };
    }

    /**
     * Returns the number of rows removed. If handle throws, setTransactionSuccessful is skipped
     * and endTransaction in finally rolls the delete back.
     */
    public int delete(CarFavoriteReturnBean favorite) {
        // Room throws here if a suspending transaction is active on this thread; the next call
        // throws on the main thread unless main-thread queries are allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            int result = this.deleteAdapter.handle(favorite) + 0;
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns how many rows were removed, 0 on an empty table. The shared statement is acquired
     * before the transaction opens and released on both paths, so a failure does not leave it held
     * for the next caller.
     */
    public int deleteAll() {
        int result;
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteAllQuery.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows the DELETE affected.
            result = stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable t) {
            this.database.endTransaction();
            this.deleteAllQuery.release(stmt);
            throw t;
        }
        // Commits because setTransactionSuccessful ran. The statement is then released only after
        // the transaction has ended.
        this.database.endTransaction();
        this.deleteAllQuery.release(stmt);
        return result;
    }

    /**
     * Returns every row whose mUserId equals userId, or an empty list when none match. A null
     * userId binds NULL, and mUserId=NULL is never true in SQL, so it returns an empty list rather
     * than rows stored with a null user.
     */
    public List<CarFavoriteReturnBean> findByUser(String userId) {
        // Takes a pooled query sized for one argument. The release in finally hands it back to the
        // pool.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from carfavoritereturnbean where mUserId=?", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the query directly with no cancellation signal. The cursor is closed in finally
        // even when mapping a row throws.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Looks up each column index once by name before the loop. getColumnIndexOrThrow
            // throws when a column is absent, so a schema mismatch fails before any row is read.
            int _cursorIndexOfmFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "mFavoriteId");
            int _cursorIndexOfmId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
            int _cursorIndexOfmUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "mUserId");
            int _cursorIndexOfmAddrType = CursorUtil.getColumnIndexOrThrow(_cursor, "mAddrType");
            int _cursorIndexOfmAddrName = CursorUtil.getColumnIndexOrThrow(_cursor, "mAddrName");
            int _cursorIndexOfmLat = CursorUtil.getColumnIndexOrThrow(_cursor, "mLat");
            int _cursorIndexOfmLon = CursorUtil.getColumnIndexOrThrow(_cursor, "mLon");
            int _cursorIndexOfmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mStatus");
            int _cursorIndexOfMUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mUpdateTime");
            int _cursorIndexOfmFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "mFrom");
            int _cursorIndexOfmAddrDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "mAddrDetail");
            int _cursorIndexOfmStatusDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "mStatusDelete");
            int _cursorIndexOfmDeleteSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "mDeleteSelected");
            int _cursorIndexOfmPoiID = CursorUtil.getColumnIndexOrThrow(_cursor, "mPoiID");
            // Sizes the list to the cursor's row count up front.
            List arrayList = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                CarFavoriteReturnBean _item = new CarFavoriteReturnBean();
                _item.favoriteId = _cursor.getLong(_cursorIndexOfmFavoriteId);
                // Checks isNull first so that a NULL cell sets the field to null explicitly.
                if (_cursor.isNull(_cursorIndexOfmId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfmId);
                }
                if (_cursor.isNull(_cursorIndexOfmUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfmUserId);
                }
                if (_cursor.isNull(_cursorIndexOfmAddrType)) {
                    _item.addrType = null;
                } else {
                    _item.addrType = _cursor.getString(_cursorIndexOfmAddrType);
                }
                if (_cursor.isNull(_cursorIndexOfmAddrName)) {
                    _item.addrName = null;
                } else {
                    _item.addrName = _cursor.getString(_cursorIndexOfmAddrName);
                }
                // Reads lat, lon and status without a null check.
                _item.lat = _cursor.getDouble(_cursorIndexOfmLat);
                _item.lon = _cursor.getDouble(_cursorIndexOfmLon);
                _item.status = _cursor.getInt(_cursorIndexOfmStatus);
                if (_cursor.isNull(_cursorIndexOfMUpdateTime)) {
                    _item.updateTime = null;
                } else {
                    _item.updateTime = _cursor.getString(_cursorIndexOfMUpdateTime);
                }
                if (_cursor.isNull(_cursorIndexOfmFrom)) {
                    _item.from = null;
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfmFrom);
                }
                if (_cursor.isNull(_cursorIndexOfmAddrDetail)) {
                    _item.addrDetail = null;
                } else {
                    _item.addrDetail = _cursor.getString(_cursorIndexOfmAddrDetail);
                }
                // Any nonzero stored value gives true, for example 1 gives true and 0 gives false.
                _item.statusDelete = _cursor.getInt(_cursorIndexOfmStatusDelete) != 0;
                _item.deleteSelected = _cursor.getInt(_cursorIndexOfmDeleteSelected) != 0;
                if (_cursor.isNull(_cursorIndexOfmPoiID)) {
                    _item.poiId = null;
                } else {
                    _item.poiId = _cursor.getString(_cursorIndexOfmPoiID);
                }
                arrayList.add(_item);
            }
            // The query has no ORDER BY, so rows come back in whatever order SQLite produces.
            return arrayList;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps rows the same way as findByUser, with mId as a second filter. A null for either
     * argument matches nothing, because = NULL is never true, so the result is an empty list.
     */
    public List<CarFavoriteReturnBean> findByUserAndId(String userId, String id) {
        // Two arguments: index 1 is userId and index 2 is id, matching the order of the
        // placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from carfavoritereturnbean where mUserId=? and mId=?", 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (id == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfmFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "mFavoriteId");
            int _cursorIndexOfmId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
            int _cursorIndexOfmUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "mUserId");
            int _cursorIndexOfmAddrType = CursorUtil.getColumnIndexOrThrow(_cursor, "mAddrType");
            int _cursorIndexOfmAddrName = CursorUtil.getColumnIndexOrThrow(_cursor, "mAddrName");
            int _cursorIndexOfmLat = CursorUtil.getColumnIndexOrThrow(_cursor, "mLat");
            int _cursorIndexOfmLon = CursorUtil.getColumnIndexOrThrow(_cursor, "mLon");
            int _cursorIndexOfmStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mStatus");
            int _cursorIndexOfMUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mUpdateTime");
            int _cursorIndexOfmFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "mFrom");
            int _cursorIndexOfmAddrDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "mAddrDetail");
            int _cursorIndexOfmStatusDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "mStatusDelete");
            int _cursorIndexOfmDeleteSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "mDeleteSelected");
            int _cursorIndexOfmPoiID = CursorUtil.getColumnIndexOrThrow(_cursor, "mPoiID");
            List arrayList = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                CarFavoriteReturnBean _item = new CarFavoriteReturnBean();
                _item.favoriteId = _cursor.getLong(_cursorIndexOfmFavoriteId);
                if (_cursor.isNull(_cursorIndexOfmId)) {
                    _item.id = null;
                } else {
                    _item.id = _cursor.getString(_cursorIndexOfmId);
                }
                if (_cursor.isNull(_cursorIndexOfmUserId)) {
                    _item.userId = null;
                } else {
                    _item.userId = _cursor.getString(_cursorIndexOfmUserId);
                }
                if (_cursor.isNull(_cursorIndexOfmAddrType)) {
                    _item.addrType = null;
                } else {
                    _item.addrType = _cursor.getString(_cursorIndexOfmAddrType);
                }
                if (_cursor.isNull(_cursorIndexOfmAddrName)) {
                    _item.addrName = null;
                } else {
                    _item.addrName = _cursor.getString(_cursorIndexOfmAddrName);
                }
                _item.lat = _cursor.getDouble(_cursorIndexOfmLat);
                _item.lon = _cursor.getDouble(_cursorIndexOfmLon);
                _item.status = _cursor.getInt(_cursorIndexOfmStatus);
                if (_cursor.isNull(_cursorIndexOfMUpdateTime)) {
                    _item.updateTime = null;
                } else {
                    _item.updateTime = _cursor.getString(_cursorIndexOfMUpdateTime);
                }
                if (_cursor.isNull(_cursorIndexOfmFrom)) {
                    _item.from = null;
                } else {
                    _item.from = _cursor.getString(_cursorIndexOfmFrom);
                }
                if (_cursor.isNull(_cursorIndexOfmAddrDetail)) {
                    _item.addrDetail = null;
                } else {
                    _item.addrDetail = _cursor.getString(_cursorIndexOfmAddrDetail);
                }
                _item.statusDelete = _cursor.getInt(_cursorIndexOfmStatusDelete) != 0;
                _item.deleteSelected = _cursor.getInt(_cursorIndexOfmDeleteSelected) != 0;
                if (_cursor.isNull(_cursorIndexOfmPoiID)) {
                    _item.poiId = null;
                } else {
                    _item.poiId = _cursor.getString(_cursorIndexOfmPoiID);
                }
                arrayList.add(_item);
            }
            return arrayList;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The transaction is marked successful only after the insert returns, so an exception rolls it
     * back in finally.
     */
    public long insert(CarFavoriteReturnBean favorite) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Binds and executes the insert; insertAndReturnId releases the shared statement
            // afterwards, also when the insert throws. The result is the row id of the inserted or
            // replaced row.
            long result = this.insertAdapter.insertAndReturnId(favorite);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the number of rows whose mFavoriteId equals the bean's favoriteId, 0 when no such
     * row exists. A constraint failure throws out of handle and the finally block rolls back.
     */
    public int update(CarFavoriteReturnBean favorite) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            int result = this.updateAdapter.handle(favorite) + 0;
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }
}
