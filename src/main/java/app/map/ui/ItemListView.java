/*
 * Contract through which a presenter delivers favourite-item lists to a screen, either shown or
 * appended, plus coded error, failure and warning callbacks.
 */
package app.map.ui;

import app.base.IBaseView;
import app.car.favorite.CarFavoriteReturnBean;

import java.util.List;

public interface ItemListView extends IBaseView {
    void appendItems(List<CarFavoriteReturnBean> list);

    void showAllItems(List<CarFavoriteReturnBean> list);

    void showItems(List<CarFavoriteReturnBean> list);

    void showItemsError(int i, String str);

    void showItemsFailure(int i, String str);

    void showItemsWarning(int i, String str);
}
