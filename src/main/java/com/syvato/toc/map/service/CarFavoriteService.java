/*
 * Takes a favorite record serialized into the start intent under one extra key and passes it to
 * the shared settings repository's insertPart, on the IntentService worker thread.
 */
package com.syvato.toc.map.service;

import android.app.IntentService;
import android.content.Intent;

import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;

import java.util.Objects;

public class CarFavoriteService extends IntentService {

    public CarFavoriteService() {
        super("CarFavoriteService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // requireNonNull throws NullPointerException for a null intent; a missing extra gives
        // null, which goes to insertPart unchecked.
        CarFavoriteReturnBean carSearchHistoryBean = (CarFavoriteReturnBean) Objects
                .requireNonNull(intent).getSerializableExtra("extra_favorite_search_record_history");
        CarSettingRepository.getInstance().insertPart(carSearchHistoryBean);
    }
}
