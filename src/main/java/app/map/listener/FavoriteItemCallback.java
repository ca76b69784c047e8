/*
 * Applies a search history entry chosen in the main navigation activity as the trip's start or end
 * point. The entry at the given position becomes selectedFavorite, and isStartEditing decides
 * which end it replaces. The entry is then sent to CarFavoriteService as a history record and
 * updated in CarSettingRepository. The repository's update callback is set to a NaviPoiCallback
 * for the same position.
 */
package app.map.listener;

import android.content.Intent;

import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;
import app.map.adapter.TravelDetailAdapter;
import com.amap.api.maps.model.LatLng;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import com.syvato.toc.map.service.CarFavoriteService;

public final class FavoriteItemCallback implements TravelDetailAdapter.OnItemSelectListener {
    public final CarMapNaviMainActivity activity;

    public FavoriteItemCallback(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(int position) {
        CarMapNaviMainActivity activity = this.activity;
        activity.showDesView();
        // position must be a valid index into historyList, or get throws
        // IndexOutOfBoundsException.
        CarFavoriteReturnBean selectedItem = activity.historyList.get(position);
        activity.selectedFavorite = selectedItem;

        if (activity.isStartEditing) {
            // 历史选择作为起点
            if (activity.mode == 3) {
                // In mode 3 the current start point and name are saved to the pending fields
                // before being overwritten; the end branch below does the same for the end point.
                activity.pendingStartLatLng = activity.startLatLng;
                activity.pendingStartName = activity.startName;
            }
            activity.startLatLng = new LatLng(activity.selectedFavorite.lat, activity.selectedFavorite.lon);
            activity.startName = activity.selectedFavorite.addrName;
        } else {
            // 历史选择作为终点
            if (activity.mode == 3) {
                activity.pendingEndName = activity.endName;
                activity.pendingEndLatLng = activity.endLatLng;
            }

            activity.endName = selectedItem.addrName;
            activity.endLatLng = new LatLng(activity.selectedFavorite.lat, activity.selectedFavorite.lon);
        }
        // 添加历史到服务中
        Intent intent = new Intent(activity, CarFavoriteService.class);
        intent.putExtra("extra_favorite_search_record_history", activity.selectedFavorite);
        activity.startService(intent);

        // 更新搜索结果
        CarSettingRepository repository = CarSettingRepository.getInstance();
        repository.updateItem(activity.selectedFavorite);
        CarSettingRepository.getInstance().updateCallback = new NaviPoiCallback(activity, position);
    }
}
