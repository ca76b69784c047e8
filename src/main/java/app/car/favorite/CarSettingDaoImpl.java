package app.car.favorite;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Persists CarSetting rows in table CarSettingDaoBean; every write runs inside a transaction
 * opened and closed on __db, and query results are built column by column.
 */
public final class CarSettingDaoImpl implements CarSettingDao {
    public final f.x.j_2 __db;

    public final f.x.f_2<CarSetting> __insertionAdapterOfCarSetting;

    public final f.x.n_2 updateShortCutStatement;

    public CarSettingDaoImpl(f.x.j_2 database) {
        this.__db = database;

        // Binds one CarSetting to the nine insert placeholders in column order; null strings are
        // bound as SQL NULL, and booleans as 1 or 0.
        this.__insertionAdapterOfCarSetting = new f.x.f_2<CarSetting>(database) {
            @Override
            public void e(f.z.a.f_2 statement, CarSetting iface) {
                statement.i(1, iface.id);
                if (iface.title == null) statement.l(2);
                else statement.d(2, iface.title);
                statement.i(3, iface.icon);
                statement.i(4, iface.type);
                statement.i(5, iface.tag);
                statement.i(6, iface.isShortCut ? 1L : 0L);
                if (iface.userId == null) statement.l(7);
                else statement.d(7, iface.userId);
                statement.i(8, iface.isRemoving ? 1L : 0L);
                if (iface.vin == null) statement.l(9);
                else statement.d(9, iface.vin);
            }

            @Override
            public String c() {
                // nullif(?, 0) turns an id of 0 into NULL so the database assigns a new key; any
                // other id is stored as given, and a duplicate aborts the insert.
                return "INSERT OR ABORT INTO `CarSettingDaoBean` (`id`,`title`,`icon`,`type`,`tag`,`isShortCut`,`userId`,`isRemoving`,`vin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };

        new AtomicBoolean(false);
        new AtomicBoolean(false);

        // Shared prepared update; it is handed out by a() and released in updateByKey's finally
        // block, so the binding order below must follow its four placeholders.
        this.updateShortCutStatement = new f.x.n_2(database) {
            @Override
            public String c() {
                return "update CarSettingDaoBean set isShortCut=? where userId=? and id=? and vin=?";
            }
        };
    }

    @Override
    public void insertAll(List<CarSetting> list) {
        // Each item is bound and executed on the same statement, so an empty list commits an empty
        // transaction; if one insert fails, the exception skips n() and j() ends the transaction
        // without marking it successful.
        this.__db.b();
        this.__db.a();
        this.__db.i();
        try {
            f.x.f_2<CarSetting> adapter = this.__insertionAdapterOfCarSetting;
            f.z.a.f_2 statement = adapter.a();
            try {
                for (CarSetting item : list) {
                    adapter.e(statement, item);
                    statement.o0();
                }
            } finally {
                // Returns the statement to the adapter even when an insert throws.
                adapter.d(statement);
            }
            // Marks the transaction successful; only then does j() commit.
            this.__db.n();
        } finally {
            this.__db.j();
        }
    }

    @Override
    public int updateByKey(String userId, long id, boolean isShortCut, String vin) {
        this.__db.b();
        f.z.a.f_2 statement = this.updateShortCutStatement.a();
        // Placeholders are bound in SQL order: isShortCut, userId, id, vin.
        statement.i(1, isShortCut ? 1 : 0);
        if (userId == null) statement.l(2);
        else statement.d(2, userId);
        statement.i(3, id);
        // A null vin binds NULL, and "vin = NULL" never matches in SQL, so such a call updates no
        // rows.
        if (vin == null) statement.l(4);
        else statement.d(4, vin);
        this.__db.a();
        this.__db.i();
        try {
            int updatedRows = statement.s();
            this.__db.n();
            return updatedRows;
        } finally {
            this.__db.j();
            f.x.n_2 shortCutStatement = this.updateShortCutStatement;
            // Frees the shared statement only if it is the cached one, so a later call can reuse
            // it.
            if (statement == shortCutStatement.c) shortCutStatement.a_4.set(false);
        }
    }

    @Override
    public List<CarSetting> queryByGroup(String userId, boolean isShortCut, String vin) {
        f.x.l_2 query = f.x.l_2.f("select * from CarSettingDaoBean where isShortCut=? and userId=? and vin=?", 3);
        query.i(1, isShortCut ? 1 : 0);
        if (userId == null) query.l(2);
        else query.d(2, userId);
        if (vin == null) query.l(3);
        else query.d(3, vin);
        this.__db.b();
        Cursor cursor = f.x.p.b.b(this.__db, query, false, null);
        try {
            // Column indexes are looked up by name, so the mapping keeps working if the table's
            // column order changes.
            int columnIndexOrThrow = f.p.a.i(cursor, "id");
            int columnIndexOrThrow2 = f.p.a.i(cursor, "title");
            int columnIndexOrThrow3 = f.p.a.i(cursor, "icon");
            int columnIndexOrThrow4 = f.p.a.i(cursor, "type");
            int columnIndexOrThrow5 = f.p.a.i(cursor, "tag");
            int columnIndexOrThrow6 = f.p.a.i(cursor, "isShortCut");
            int columnIndexOrThrow7 = f.p.a.i(cursor, "userId");
            int columnIndexOrThrow8 = f.p.a.i(cursor, "isRemoving");
            int columnIndexOrThrow9 = f.p.a.i(cursor, "vin");
            ArrayList<CarSetting> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CarSetting carSetting = new CarSetting();
                carSetting.id = cursor.getLong(columnIndexOrThrow);
                carSetting.title = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                carSetting.icon = cursor.getInt(columnIndexOrThrow3);
                carSetting.type = cursor.getInt(columnIndexOrThrow4);
                carSetting.tag = cursor.getInt(columnIndexOrThrow5);
                // Booleans are stored as integers; any nonzero value reads as true.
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
            // Releases the query object once the cursor is closed.
            query.g();
        }
    }

    @Override
    public List<CarSetting> queryByKey(String userId, String vin) {
        f.x.l_2 query = f.x.l_2.f("select * from CarSettingDaoBean where userId=? and vin=?", 2);
        if (userId == null) query.l(1);
        else query.d(1, userId);
        if (vin == null) query.l(2);
        else query.d(2, vin);
        this.__db.b();
        Cursor cursor = f.x.p.b.b(this.__db, query, false, null);
        try {
            int columnIndexOrThrow = f.p.a.i(cursor, "id");
            int columnIndexOrThrow2 = f.p.a.i(cursor, "title");
            int columnIndexOrThrow3 = f.p.a.i(cursor, "icon");
            int columnIndexOrThrow4 = f.p.a.i(cursor, "type");
            int columnIndexOrThrow5 = f.p.a.i(cursor, "tag");
            int columnIndexOrThrow6 = f.p.a.i(cursor, "isShortCut");
            int columnIndexOrThrow7 = f.p.a.i(cursor, "userId");
            int columnIndexOrThrow8 = f.p.a.i(cursor, "isRemoving");
            int columnIndexOrThrow9 = f.p.a.i(cursor, "vin");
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
            query.g();
        }
    }
}
