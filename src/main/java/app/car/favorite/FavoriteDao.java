/*
 * Declares the favorites table operations, which FavoriteDaoImpl runs on SQLite. The Observable
 * wrappers in this package each call one of them per subscription.
 */
package app.car.favorite;

import java.util.List;

public interface FavoriteDao {
    int deleteAll();

    int delete(CarFavoriteReturnBean carFavoriteReturnBean);

    List<CarFavoriteReturnBean> findByUser(String userId);

    List<CarFavoriteReturnBean> findByUserAndId(String userId, String id);

    long insert(CarFavoriteReturnBean carFavoriteReturnBean);

    int update(CarFavoriteReturnBean carFavoriteReturnBean);
}
