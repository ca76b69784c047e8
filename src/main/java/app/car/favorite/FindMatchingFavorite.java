/*
 * Searches the repository's cachedItems, not the database, for a favorite equal to the given one
 * and emits the first hit. An entry matches only when its status is 1 and its addrName, lat, lon
 * and userId equal the given bean's. Coordinates are compared exactly, so 31.2 and 31.2000001 do
 * not match. A null or empty cache skips the search and the logging, and match stays null.
 */
package app.car.favorite;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.common.AppLogger;

public final class FindMatchingFavorite implements ObservableOnSubscribe {
    public final CarFavoriteReturnBean favorite;
    public final CarSettingRepository repository;

    public FindMatchingFavorite(CarSettingRepository repository, CarFavoriteReturnBean favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        CarFavoriteReturnBean match = null;
        if (!(CarSettingRepository.cachedItems == null || CarSettingRepository.cachedItems.size() == 0)) {
            AppLogger.logWithCaller(0, CarSettingRepository.TAG, "carFavoriteReturnBean=" + this.favorite);
            int size = CarSettingRepository.cachedItems.size();
            for (int i = 0; i < size; i++) {
                AppLogger.logWithCaller(0, CarSettingRepository.TAG, "mTemp=" + ((CarFavoriteReturnBean) CarSettingRepository.cachedItems.get(i)).toString());
                // Entries are cast to CarFavoriteReturnBean, so the cache has to hold only that
                // type. equals is called on the cached entry's addrName and userId, so those must
                // be non-null once status is 1.
                if (((CarFavoriteReturnBean) CarSettingRepository.cachedItems.get(i)).status == 1 && ((CarFavoriteReturnBean) CarSettingRepository.cachedItems.get(i)).addrName.equals(this.favorite.addrName) && ((CarFavoriteReturnBean) CarSettingRepository.cachedItems.get(i)).lat == this.favorite.lat && ((CarFavoriteReturnBean) CarSettingRepository.cachedItems.get(i)).lon == this.favorite.lon && ((CarFavoriteReturnBean) CarSettingRepository.cachedItems.get(i)).userId.equals(this.favorite.userId)) {
                    match = (CarFavoriteReturnBean) CarSettingRepository.cachedItems.get(i);
                    // Stops at the first match, so the earliest matching entry in cache order
                    // wins.
                    break;
                }
            }
        }
        emitter.onNext(match);
    }
}
