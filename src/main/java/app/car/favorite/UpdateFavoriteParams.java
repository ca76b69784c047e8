/*
 * Holds a favorite bean and a favorite flag for QueryByIdObserver to read; the repository argument
 * is not stored.
 */
package app.car.favorite;

public class UpdateFavoriteParams implements CarSettingRepository.FavoriteTarget { public final CarFavoriteReturnBean entity; public final boolean favorite;

    public UpdateFavoriteParams(CarSettingRepository repository, CarFavoriteReturnBean entity, boolean favorite) {
        this.entity = entity;
        this.favorite = favorite;
    }
}
