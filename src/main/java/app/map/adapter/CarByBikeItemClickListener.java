/*
 * Handles a tap on a ride row by opening the ride detail screen. It reads the tapped bean from the
 * list activity's own mMapList by adapter position and puts a copy into the intent. Before
 * starting the activity, it also stores the bean's track points in the shared RoutePathCache
 * singleton.
 */
package app.map.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.common.bean.CarByBikeMapReturnBean;
import com.syvato.toc.map.activity.CarByBikeInfoActivity;
import com.syvato.toc.map.activity.CarByBikeListActivity;

import java.util.List;

import app.map.listener.BikeListCallback;
import app.map.state.RoutePathCache;

/**
 * 骑行地图列表项点击监听。
 *
 * <p>事件派发：
 * <ul>
 *   <li>点击列表项 → 缓存轨迹点并跳转骑行信息页 {@link CarByBikeInfoActivity}</li>
 * </ul>
 * </p>
 *
 * @see CarByBikeAdapter
 * @see BaseViewHolder 适配器 ViewHolder
 */
public final class CarByBikeItemClickListener implements View.OnClickListener {
    public final CarByBikeAdapter adapter;
    public final BaseViewHolder viewHolder;

    public CarByBikeItemClickListener(CarByBikeAdapter adapter, BaseViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        CarByBikeAdapter.OnBikeItemClickListener listener = adapter.listener;
        if (listener != null) {
            int position = viewHolder.getAdapterPosition();
            CarByBikeListActivity activity = ((BikeListCallback) listener).activity;
            Intent intent = new Intent(activity, CarByBikeInfoActivity.class);
            // This indexes the activity's mMapList rather than the adapter's data, so both lists
            // must keep the same order for the tapped row to match.
            CarByBikeMapReturnBean bean = activity.mMapList.get(position);
            intent.putExtra("extra_car_by_bike_map_item", bean.copyBean());
            RoutePathCache cache = RoutePathCache.getInstance();
            List pathList = bean.mPathList;
            // The cache is replaced only when the bean has at least one point. A null or empty
            // path leaves whatever points the cache already held.
            if (pathList != null && pathList.size() >= 1) {
                cache.pathList.clear();
                cache.pathList.addAll(pathList);
            }
            activity.startActivity(intent);
        }
    }
}
