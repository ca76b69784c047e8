/*
 * Makes the tapped bar the single selected day in the list activity's mileage chart and loads that
 * day's rides. It keeps the mSelectedDark flags in activity.mMilesList in step with
 * mSelectedPosition. It refreshes the changed rows in both mMilesAdapter and mMilesSmallAdapter,
 * sets the activity's dateChanged and needReload flags, and asks TravelPresenter for the day's
 * trips. The listener on MileageBarAdapter must be a BikeListCallback3, whose activity it writes
 * to.
 */
package app.map.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.map.activity.CarByBikeListActivity;

import app.map.listener.BikeListCallback3;
import app.map.presenter.TravelPresenter;

/**
 * 柱状图项点击监听，处理日期选择（互斥高亮 + 加载当日行程）。
 *
 * <p>事件派发：
 * <ul>
 *   <li>点击项 → 更新选中状态，按该日期查询行程数据</li>
 * </ul>
 * </p>
 *
 * @see MileageBarAdapter
 */
public final class MileItemClickListener implements View.OnClickListener {
    public final MileageBarAdapter adapter;
    public final BaseViewHolder viewHolder;

    public MileItemClickListener(MileageBarAdapter adapter, BaseViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            int position = viewHolder.getAdapterPosition();
            CarByBikeListActivity activity = ((BikeListCallback3) adapter.listener).activity;
            // 未有选中记录时，默认选中的是最后一项
            if (activity.mMilesList.size() != position + 1 || activity.mSelectedPosition != -1) {
                // This is reached unless the tap is on the last bar while nothing is recorded. For
                // example, with 7 bars and mSelectedPosition at -1, a tap at position 6 does
                // nothing, because that bar is already the default selection.
                int selected = activity.mSelectedPosition;
                if (selected != position) {
                    // With no recorded selection, the highlight to clear is on the default last
                    // bar at index size - 1, not at index -1.
                    if (selected == -1) {
                        activity.mMilesList.get(activity.mMilesList.size() - 1).mSelectedDark = false;
                        activity.mMilesAdapter.notifyItemChanged(activity.mMilesList.size() - 1);
                        activity.mMilesSmallAdapter.notifyItemChanged(activity.mMilesList.size() - 1);
                    } else {
                        activity.mMilesList.get(selected).mSelectedDark = false;
                        activity.mMilesAdapter.notifyItemChanged(activity.mSelectedPosition);
                        activity.mMilesSmallAdapter.notifyItemChanged(activity.mSelectedPosition);
                    }
                    activity.mMilesList.get(position).mSelectedDark = true;
                    activity.mMilesAdapter.notifyItemChanged(position);
                    activity.mMilesSmallAdapter.notifyItemChanged(position);
                    // Both chart adapters are notified for the old and new index so the large and
                    // small charts show the same selection.
                    activity.mSelectedPosition = position;
                    activity.dateChanged = true;
                    activity.needReload = true;
                    String travelDate = activity.mMilesList.get(position).mTravelDate;
                    if (!TextUtils.isEmpty(travelDate)) {
                        // A date must split into exactly three dash-separated parts for the month
                        // and day to be stored. For example, parts "05" and "09" give month 5 and
                        // day 9, since parseInt drops the leading zero. Any other number of parts
                        // keeps the previous mMonth and mDay, but the request is still sent. A
                        // non-numeric part throws NumberFormatException.
                        String[] parts = travelDate.split("-");
                        if (parts.length == 3) {
                            activity.mMonth = Integer.parseInt(parts[1]);
                            activity.mDay = Integer.parseInt(parts[2]);
                        }
                        ((TravelPresenter) activity.presenter).getTravelInfoByDay(activity.mCarVin, travelDate);
                    }
                }
            }
        }
    }
}
