/*
 * Runs the reads and writes for CarSetting rows in the CarSettingDaoBean table through Room.
 * Inserts go through one insertion adapter inside a transaction, and shortcut-flag updates reuse
 * one shared statement. Both queries bind their parameters into a pooled RoomSQLiteQuery and map
 * each cursor row back to a new CarSetting. Every statement is scoped by userId and vin, and the
 * two reads differ only in whether isShortCut is also filtered. The write methods assert they are
 * off the main thread, so callers must run them on a background thread.
 */
package app.car.favorite;

import android.database.Cursor;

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

public final class CarSettingDaoImpl implements CarSettingDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CarSetting> __insertionAdapterOfCarSetting;

    public final SharedSQLiteStatement updateShortCutStatement;

    public CarSettingDaoImpl(RoomDatabase database) {
        this.__db = database;

        // Binds the nine values in the same order as the INSERT column list, storing booleans as 1
        // or 0 and null strings as SQL NULL.
        this.__insertionAdapterOfCarSetting = new EntityInsertionAdapter<CarSetting>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CarSetting iface) {
                statement.bindLong(1, iface.id);
                if (iface.title == null) statement.bindNull(2);
                else statement.bindString(2, iface.title);
                statement.bindLong(3, iface.icon);
                statement.bindLong(4, iface.type);
                statement.bindLong(5, iface.tag);
                statement.bindLong(6, iface.isShortCut ? 1L : 0L);
                if (iface.userId == null) statement.bindNull(7);
                else statement.bindString(7, iface.userId);
                statement.bindLong(8, iface.isRemoving ? 1L : 0L);
                if (iface.vin == null) statement.bindNull(9);
                else statement.bindString(9, iface.vin);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an object still holding the default
                // id gets a key from the database. OR ABORT makes a constraint clash throw instead
                // of replacing the existing row.
                return "INSERT OR ABORT INTO `CarSettingDaoBean` (`id`,`title`,`icon`,`type`,`tag`,`isShortCut`,`userId`,`isRemoving`,`vin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };

        new AtomicBoolean(false);
        new AtomicBoolean(false);

        // A row must match userId, id and vin together, and because SQL = never matches NULL, a
        // null userId or vin updates nothing.
        this.updateShortCutStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update CarSettingDaoBean set isShortCut=? where userId=? and id=? and vin=?";
            }
        };
    }

    @Override
    public void insertAll(List<CarSetting> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // insert() acquires the statement, binds and executes each item, and returns the
            // statement to the adapter even when an insert throws.
            this.__insertionAdapterOfCarSetting.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int updateByKey(String userId, long id, boolean isShortCut, String vin) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released only after the transaction
        // ends in the finally block, so later calls can reuse it even after a failure.
        SupportSQLiteStatement statement = this.updateShortCutStatement.acquire();
        // Values are bound in placeholder order: isShortCut, userId, id, vin.
        statement.bindLong(1, isShortCut ? 1 : 0);
        if (userId == null) statement.bindNull(2);
        else statement.bindString(2, userId);
        statement.bindLong(3, id);
        if (vin == null) statement.bindNull(4);
        else statement.bindString(4, vin);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            int updatedRows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return updatedRows;
        } finally {
            this.__db.endTransaction();
            this.updateShortCutStatement.release(statement);
        }
    }

    @Override
    public List<CarSetting> queryByGroup(String userId, boolean isShortCut, String vin) {
        // The second argument is the placeholder count, and the pooled query goes back to the pool
        // in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from CarSettingDaoBean where isShortCut=? and userId=? and vin=?", 3);
        query.bindLong(1, isShortCut ? 1 : 0);
        if (userId == null) query.bindNull(2);
        else query.bindString(2, userId);
        if (vin == null) query.bindNull(3);
        else query.bindString(3, vin);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column indexes are looked up by name once per query, so a missing column throws
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "isShortCut");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoving");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            // Presizes the list to the cursor's row count.
            ArrayList<CarSetting> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CarSetting carSetting = new CarSetting();
                carSetting.id = cursor.getLong(columnIndexOrThrow);
                carSetting.title = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                carSetting.icon = cursor.getInt(columnIndexOrThrow3);
                carSetting.type = cursor.getInt(columnIndexOrThrow4);
                carSetting.tag = cursor.getInt(columnIndexOrThrow5);
                // Any nonzero stored value reads as true, matching the 1 or 0 written by the
                // insert adapter.
                carSetting.isShortCut = cursor.getInt(columnIndexOrThrow6) != 0;
                carSetting.userId = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                carSetting.isRemoving = cursor.getInt(columnIndexOrThrow8) != 0;
                // vin is assigned even when NULL, which replaces the value the CarSetting field
                // initializer loaded from MMKV.
                if (cursor.isNull(columnIndexOrThrow9)) carSetting.vin = null;
                else carSetting.vin = cursor.getString(columnIndexOrThrow9);
                arrayList.add(carSetting);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, and both run even if the mapping
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<CarSetting> queryByKey(String userId, String vin) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from CarSettingDaoBean where userId=? and vin=?", 2);
        if (userId == null) query.bindNull(1);
        else query.bindString(1, userId);
        if (vin == null) query.bindNull(2);
        else query.bindString(2, vin);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "isShortCut");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoving");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            ArrayList<CarSetting> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CarSetting carSetting = new CarSetting();
                carSetting.id = cursor.getLong(columnIndexOrThrow);
                carSetting.title = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                carSetting.icon = cursor.getInt(columnIndexOrThrow3);
                carSetting.type = cursor.getInt(columnIndexOrThrow4);
                carSetting.tag = cursor.getInt(columnIndexOrThrow5);
                carSetting.isShortCut = cursor.getInt(columnIndexOrThrow6) != 0;
                carSetting.userId = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                carSetting.isRemoving = cursor.getInt(columnIndexOrThrow8) != 0;
                if (cursor.isNull(columnIndexOrThrow9)) carSetting.vin = null;
                else carSetting.vin = cursor.getString(columnIndexOrThrow9);
                arrayList.add(carSetting);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
