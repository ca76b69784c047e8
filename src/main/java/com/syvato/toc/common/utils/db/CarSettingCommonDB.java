/*
 * Room database stored in carSettings.db that serves setting entries through getSettingDao. It is
 * built on the first accessor call and cached in the static field after that.
 */
package com.syvato.toc.common.utils.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.car.favorite.CarSettingDao;

public abstract class CarSettingCommonDB extends RoomDatabase {
    public abstract CarSettingDao getSettingDao();

    public static CarSettingCommonDB instance;

    public static synchronized CarSettingCommonDB getCarSettingDatabase(Context context) {
        if (instance == null) {
            // No destructive fallback is set, so a later version change needs a migration or Room
            // refuses to open the file.
            instance = Room.databaseBuilder(context, CarSettingCommonDB.class, "carSettings.db")
                    .build();
        }
        return instance;
    }
}
