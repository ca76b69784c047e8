/*
 * Receives the repository's lookup result for the home/company place and turns it into a server
 * request through the activity's RoutePresenter. With a result, the stored fields are copied into
 * activity.favorite and queryRoute is sent with that record's id. Without a result, itemClicked
 * decides between queryRoute with favoriteItem's id and a new addAddrCollect request. In every
 * request, the type string is 家 or 公司, taken from isHomeType.
 */
package app.map.listener;

import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;
import app.http.api.HttpManager;
import app.map.presenter.MileageListCallback;
import app.map.presenter.RoutePresenter;

/**
 * 家/公司地点查询结果回调。
 *
 * <p>处理三种场景：有结果时同步后更新、pendingInsert 时按上次地点的 id 更新、否则新增地点。</p>
 *
 * @see app.car.favorite.CarSettingRepository
 */
public final class CompanyAddPoiCallback implements CarSettingRepository.ItemCallback {
    public final CarMapHomeCompanyAddActivity activity;

    public CompanyAddPoiCallback(CarMapHomeCompanyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemResult(CarFavoriteReturnBean result) {
        if (result != null) {
            activity.favorite.userId = result.userId;
            activity.favorite.status = result.status;
            activity.favorite.lon = result.lon;
            activity.favorite.lat = result.lat;
            activity.favorite.addrName = result.addrName;
            activity.favorite.addrDetail = result.addrDetail;
            // The type comes from isHomeType rather than from the result. The status copied above
            // is then set to 1 whatever value the result held.
            activity.favorite.addrType = activity.isHomeType ? "家" : "公司";
            activity.favorite.id = result.id;

            activity.favorite.status = 1;
            ((RoutePresenter) activity.presenter).queryRoute(activity.getUserInfo().mUserId,
                    activity.favorite.id,
                    activity.favorite.addrType, activity.favorite.addrName,
                    activity.favorite.addrDetail, activity.favorite.lat, activity.favorite.lon, 1, "APP");
        } else {
            if (activity.itemClicked) {
                activity.favorite.status = 1;
                ((RoutePresenter) activity.presenter).queryRoute(activity.getUserInfo().mUserId,
                        activity.favoriteItem.id,
                        activity.isHomeType ? "家" : "公司", activity.favorite.addrName,
                        activity.favorite.addrDetail, activity.favorite.lat, activity.favorite.lon, 1, "APP");
                // itemClicked is reset here, so a later lookup without a result takes the add
                // branch unless itemClicked is set again.
                activity.itemClicked = false;
            } else {
                RoutePresenter presenter = (RoutePresenter) activity.presenter;
                String userId = activity.getUserInfo().mUserId;
                String addrType = activity.isHomeType ? "家" : "公司";
                CarFavoriteReturnBean favorite = activity.favorite;
                // The loading indicator is shown before subscribing. The MileageListCallback built
                // on the same presenter receives the addAddrCollect response.
                presenter.getView().showLoading("加载中...");
                presenter.subscribe(HttpManager.createApiService().addAddrCollect(userId, addrType,
                        favorite.addrName, favorite.addrDetail, favorite.lat, favorite.lon, 1, "APP"),
                        new MileageListCallback(presenter));
            }
        }
    }
}
