/*
 * Routes a tap on a TravelDetailAdapter place row to one of three actions, chosen by flags on the
 * row's bean. A hiddenButton bean makes the tapped tip the home/company activity's current
 * favorite and asks CarSettingRepository to look it up. A statusDelete bean moves the item from
 * the favorite list activity's favoriteList into its selectedItems. Any other bean is reported to
 * selectListener with its position. Each branch acts only when its matching adapter listener is
 * set, and the first two reach the activity behind that listener through a cast.
 */
package app.map.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.map.activity.CarMapFavoriteListActivity;
import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;
import app.map.listener.CompanyAddCallback;
import app.map.listener.CompanyAddPoiCallback;
import app.map.listener.FavoriteListCallback;

/**
 * 地点项点击监听，按地点状态分三种处理。
 *
 * <p>事件派发（按优先级）：
 * <ul>
 *   <li>{@code hiddenButton=true} → 设为当前家/公司地点并查询该地点</li>
 *   <li>{@code statusDelete=true} → 从收藏列表中移除并记入删除列表</li>
 *   <li>其他 → 普通点击（地点选中）</li>
 * </ul>
 * </p>
 *
 * @see TravelDetailAdapter
 * @see BaseViewHolder 适配器 ViewHolder
 */
public final class CarMapItemClickListener implements View.OnClickListener {
    public final TravelDetailAdapter adapter;
    public final BaseViewHolder holder;
    public final CarFavoriteReturnBean bean;

    public CarMapItemClickListener(TravelDetailAdapter adapter, BaseViewHolder holder, CarFavoriteReturnBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // A holder that is no longer bound, for example one whose row was just removed, reports
        // NO_POSITION. Returning here stops every branch from indexing a list with -1.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        if (bean.hiddenButton) {
            if (adapter.longClickListener != null) {
                int position = holder.getAdapterPosition();
                CarMapHomeCompanyAddActivity activity = ((CompanyAddCallback) adapter.longClickListener).activity;
                activity.favorite = activity.tipItems.get(position);
                CarSettingRepository.getInstance().updateItem(activity.favorite);
                // CompanyAddPoiCallback reads activity.favorite when the result arrives, which is
                // why favorite is assigned before the lookup.
                CarSettingRepository.getInstance().updateCallback = new CompanyAddPoiCallback(activity);
            }
        } else {
            if (bean.statusDelete) {
                if (adapter.clickListener != null) {
                    int position = holder.getAdapterPosition();
                    CarMapFavoriteListActivity activity = ((FavoriteListCallback) adapter.clickListener).activity;
                    // The tapped index is kept in deletePosition so the adapter notification and
                    // the list removal use the same index. The removed bean stays in
                    // selectedItems.
                    activity.deletePosition = position;
                    CarFavoriteReturnBean item = activity.favoriteList.get(position);
                    activity.selectedItems.add(item);
                    activity.adapter.notifyItemRemoved(activity.deletePosition);
                    activity.favoriteList.remove(activity.deletePosition);
                }
            } else {
                if (adapter.selectListener != null) {
                    adapter.selectListener.onSelected(holder.getAdapterPosition());
                }
            }
        }
    }
}
