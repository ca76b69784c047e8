/*
 * Room database stored in carFavorite.db that serves favorite records through
 * getFavoriteReturnDao. The static accessor builds it on the first call and returns the cached
 * instance after that.
 */
package com.syvato.toc.common.utils.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.car.favorite.FavoriteDao;

public abstract class CarFavoriteReturnDB extends RoomDatabase {
    public abstract FavoriteDao getFavoriteReturnDao();

    public static CarFavoriteReturnDB instance;

    public static synchronized CarFavoriteReturnDB getCarFavoriteReturnDatabase(Context context) {
        if (instance == null) {
            synchronized (CarFavoriteReturnDB.class) {
                // With destructive fallback, a version change that has no migration drops and
                // recreates the table, so every stored favorite is lost.
                instance = Room.databaseBuilder(context, CarFavoriteReturnDB.class, "carFavorite.db")
                        .fallbackToDestructiveMigration()
                        .build();
            }
        }
        return instance;
    }
}
