package app.car.favorite;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Table access for CarFavoriteReturnBean rows, keyed by mFavoriteId. Writes run inside a
 * transaction, and reads map every column back onto a fresh bean.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final f.x.e_2<CarFavoriteReturnBean> deleteAdapter;
    public final f.x.n_2 deleteAllQuery;
    public final f.x.j_2 database;
    public final f.x.f_2<CarFavoriteReturnBean> insertAdapter;
    public final f.x.e_2<CarFavoriteReturnBean> updateAdapter;

    public FavoriteDaoImpl(f.x.j_2 database) {
        this.database = database;
        // The insert statement replaces any row with the same key instead of failing on a
        // duplicate.
        this.insertAdapter = new f.x.f_2<CarFavoriteReturnBean>(database) {
            public String c() {
                // nullif(?, 0) turns a favoriteId of 0 into NULL so the database picks a new key;
                // any other id overwrites that row.
                return "INSERT OR REPLACE INTO `CarFavoriteReturnBean` (`mFavoriteId`,`mId`,`mUserId`,`mAddrType`,`mAddrName`,`mLat`,`mLon`,`mStatus`,`mUpdateTime`,`mFrom`,`mAddrDetail`,`mStatusDelete`,`mDeleteSelected`,`mPoiID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binding order must match the column list; nullable strings become SQL NULL and
            // booleans become 1 or 0.
            public void e(f.z.a.f_2 statement, CarFavoriteReturnBean value) {
                statement.i(1, value.favoriteId);
                String str = value.id;
                if (str == null) {
                    statement.l(2);
                } else {
                    statement.d(2, str);
                }
                String str2 = value.userId;
                if (str2 == null) {
                    statement.l(3);
                } else {
                    statement.d(3, str2);
                }
                String str3 = value.addrType;
                if (str3 == null) {
                    statement.l(4);
                } else {
                    statement.d(4, str3);
                }
                String str4 = value.addrName;
                if (str4 == null) {
                    statement.l(5);
                } else {
                    statement.d(5, str4);
                }
                statement.e(6, value.lat);
                statement.e(7, value.lon);
                statement.i(8, (long) value.status);
                String str5 = value.updateTime;
                if (str5 == null) {
                    statement.l(9);
                } else {
                    statement.d(9, str5);
                }
                String str6 = value.from;
                if (str6 == null) {
                    statement.l(10);
                } else {
                    statement.d(10, str6);
                }
                String str7 = value.addrDetail;
                if (str7 == null) {
                    statement.l(11);
                } else {
                    statement.d(11, str7);
                }
                // Booleans are stored as 1 or 0, and the readers map any non-zero value back to
                // true.
                statement.i(12, value.statusDelete ? 1 : 0);
                statement.i(13, value.deleteSelected ? 1 : 0);
                String str8 = value.poiId;
                if (str8 == null) {
                    statement.l(14);
                } else {
                    statement.d(14, str8);
                }
            }
        };
        // Matches only on favoriteId, so the other fields of the passed bean do not affect which
        // row is removed.
        this.deleteAdapter = new f.x.e_2<CarFavoriteReturnBean>(database) {
            public String c() {
                return "DELETE FROM `CarFavoriteReturnBean` WHERE `mFavoriteId` = ?";
            }

            public void e(f.z.a.f_2 statement, CarFavoriteReturnBean value) {
                statement.i(1, value.favoriteId);
            }
        };
        // The abort conflict rule makes a key clash fail the statement instead of replacing
        // another row.
        this.updateAdapter = new f.x.e_2<CarFavoriteReturnBean>(database) {
            public String c() {
                return "UPDATE OR ABORT `CarFavoriteReturnBean` SET `mFavoriteId` = ?,`mId` = ?,`mUserId` = ?,`mAddrType` = ?,`mAddrName` = ?,`mLat` = ?,`mLon` = ?,`mStatus` = ?,`mUpdateTime` = ?,`mFrom` = ?,`mAddrDetail` = ?,`mStatusDelete` = ?,`mDeleteSelected` = ?,`mPoiID` = ? WHERE `mFavoriteId` = ?";
            }

            public void e(f.z.a.f_2 statement, CarFavoriteReturnBean value) {
                statement.i(1, value.favoriteId);
                String str = value.id;
                if (str == null) {
                    statement.l(2);
                } else {
                    statement.d(2, str);
                }
                String str2 = value.userId;
                if (str2 == null) {
                    statement.l(3);
                } else {
                    statement.d(3, str2);
                }
                String str3 = value.addrType;
                if (str3 == null) {
                    statement.l(4);
                } else {
                    statement.d(4, str3);
                }
                String str4 = value.addrName;
                if (str4 == null) {
                    statement.l(5);
                } else {
                    statement.d(5, str4);
                }
                statement.e(6, value.lat);
                statement.e(7, value.lon);
                statement.i(8, (long) value.status);
                String str5 = value.updateTime;
                if (str5 == null) {
                    statement.l(9);
                } else {
                    statement.d(9, str5);
                }
                String str6 = value.from;
                if (str6 == null) {
                    statement.l(10);
                } else {
                    statement.d(10, str6);
                }
                String str7 = value.addrDetail;
                if (str7 == null) {
                    statement.l(11);
                } else {
                    statement.d(11, str7);
                }
                statement.i(12, value.statusDelete ? 1 : 0);
                statement.i(13, value.deleteSelected ? 1 : 0);
                String str8 = value.poiId;
                if (str8 == null) {
                    statement.l(14);
                } else {
                    statement.d(14, str8);
                }
                // Parameter 15 is the WHERE key. Changing favoriteId on a bean therefore updates
                // the row with the new id, not the old one.
                statement.i(15, value.favoriteId);
            }
        };
        new AtomicBoolean(false);
        this.deleteAllQuery = new f.x.n_2(database) {
            public String c() {
                return "delete from carfavoritereturnbean";
            }
        };
    }

    /**
     * Adding zero leaves the count unchanged. The commit mark comes before the finally block ends
     * the transaction, so an exception rolls it back.
     */
    public int delete(CarFavoriteReturnBean favorite) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            int result = this.deleteAdapter.f(favorite) + 0;
            this.database.n();
            return result;
        } finally {
            this.database.j();
        }
    }

    public int deleteAll() {
        int result;
        this.database.b();
        // The shared statement is acquired before the transaction, and on failure it is released
        // before the exception is rethrown.
        f.z.a.f_2 stmt = this.deleteAllQuery.a();
        this.database.a();
        this.database.i();
        try {
            result = stmt.s();
            this.database.n();
        } catch (Throwable t) {
            this.database.j();
            this.deleteAllQuery.d(stmt);
            throw t;
        }
        this.database.j();
        // On success the shared statement is freed only if it is the cached one, so it can be
        // reused by the next call.
        f.x.n_2 query = this.deleteAllQuery;
        if (stmt == query.c) {
            query.a_4.set(false);
        }
        return result;
    }

    public List<CarFavoriteReturnBean> findByUser(String userId) {
        // A null user id binds NULL, and because = never matches NULL in SQL, that case returns an
        // empty list.
        f.x.l_2 _statement = f.x.l_2.f("select * from carfavoritereturnbean where mUserId=?", 1);
        if (userId == null) {
            _statement.l(1);
        } else {
            _statement.d(1, userId);
        }
        this.database.b();
        // Column indexes are looked up by name once, so SELECT * stays correct if the column order
        // changes.
        Cursor _cursor = f.x.p.b.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfmFavoriteId = f.p.a.i(_cursor, "mFavoriteId");
            int _cursorIndexOfmId = f.p.a.i(_cursor, "mId");
            int _cursorIndexOfmUserId = f.p.a.i(_cursor, "mUserId");
            int _cursorIndexOfmAddrType = f.p.a.i(_cursor, "mAddrType");
            int _cursorIndexOfmAddrName = f.p.a.i(_cursor, "mAddrName");
            int _cursorIndexOfmLat = f.p.a.i(_cursor, "mLat");
            int _cursorIndexOfmLon = f.p.a.i(_cursor, "mLon");
            int _cursorIndexOfmStatus = f.p.a.i(_cursor, "mStatus");
            int _cursorIndexOfMUpdateTime = f.p.a.i(_cursor, "mUpdateTime");
            int _cursorIndexOfmFrom = f.p.a.i(_cursor, "mFrom");
            int _cursorIndexOfmAddrDetail = f.p.a.i(_cursor, "mAddrDetail");
            int _cursorIndexOfmStatusDelete = f.p.a.i(_cursor, "mStatusDelete");
            int _cursorIndexOfmDeleteSelected = f.p.a.i(_cursor, "mDeleteSelected");
            int _cursorIndexOfmPoiID = f.p.a.i(_cursor, "mPoiID");
            // The cursor count is only a capacity hint; an empty result gives an empty list, never
            // null.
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
            // The finally block closes the cursor and releases the query even when mapping a row
            // throws.
            return arrayList;
        } finally {
            _cursor.close();
            _statement.g();
        }
    }

    public List<CarFavoriteReturnBean> findByUserAndId(String userId, String id) {
        // Both the user and the id must match, and a null in either argument yields no rows.
        f.x.l_2 _statement = f.x.l_2.f("select * from carfavoritereturnbean where mUserId=? and mId=?", 2);
        if (userId == null) {
            _statement.l(1);
        } else {
            _statement.d(1, userId);
        }
        if (id == null) {
            _statement.l(2);
        } else {
            _statement.d(2, id);
        }
        this.database.b();
        Cursor _cursor = f.x.p.b.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfmFavoriteId = f.p.a.i(_cursor, "mFavoriteId");
            int _cursorIndexOfmId = f.p.a.i(_cursor, "mId");
            int _cursorIndexOfmUserId = f.p.a.i(_cursor, "mUserId");
            int _cursorIndexOfmAddrType = f.p.a.i(_cursor, "mAddrType");
            int _cursorIndexOfmAddrName = f.p.a.i(_cursor, "mAddrName");
            int _cursorIndexOfmLat = f.p.a.i(_cursor, "mLat");
            int _cursorIndexOfmLon = f.p.a.i(_cursor, "mLon");
            int _cursorIndexOfmStatus = f.p.a.i(_cursor, "mStatus");
            int _cursorIndexOfMUpdateTime = f.p.a.i(_cursor, "mUpdateTime");
            int _cursorIndexOfmFrom = f.p.a.i(_cursor, "mFrom");
            int _cursorIndexOfmAddrDetail = f.p.a.i(_cursor, "mAddrDetail");
            int _cursorIndexOfmStatusDelete = f.p.a.i(_cursor, "mStatusDelete");
            int _cursorIndexOfmDeleteSelected = f.p.a.i(_cursor, "mDeleteSelected");
            int _cursorIndexOfmPoiID = f.p.a.i(_cursor, "mPoiID");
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
            _statement.g();
        }
    }

    public long insert(CarFavoriteReturnBean favorite) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // Bind and execute the insert, releasing the shared statement afterwards
            f.z.a.f_2 stmt = this.insertAdapter.a();
            long result;
            try {
                this.insertAdapter.e(stmt, favorite);
                // The result is the row id of the inserted or replaced row.
                result = stmt.o0();
            } catch (Throwable t) {
                this.insertAdapter.d(stmt);
                throw t;
            }
            // The shared statement is freed before commit, and the finally block still ends the
            // transaction if the commit throws.
            if (stmt == this.insertAdapter.c) {
                this.insertAdapter.a_4.set(false);
            }
            this.database.n();
            return result;
        } finally {
            this.database.j();
        }
    }

    public int update(CarFavoriteReturnBean favorite) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            // Affected row count is 0 when no row has this favoriteId; the transaction is
            // committed only after a successful update.
            int result = this.updateAdapter.f(favorite) + 0;
            this.database.n();
            return result;
        } finally {
            this.database.j();
        }
    }
}
