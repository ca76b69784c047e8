/*
 * Handles a tap on a MilesAdapter row by moving the single day highlight in the list activity's
 * chart to that row and requesting that day's trips. The adapter's listener must be a
 * BikeListCallback2. Its activity owns mMilesList, mSelectedPosition and both chart adapters,
 * which are updated together so the large and small charts match. The month and day parsed from
 * the date are stored on the activity before the TravelPresenter request is made.
 */
package app.map.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.map.activity.CarByBikeListActivity;

import app.map.listener.BikeListCallback2;
import app.map.presenter.TravelPresenter;

/**
 * 行程日期项点击监听，处理日期选择（互斥高亮 + 加载当日行程）。
 *
 * <p>事件派发：
 * <ul>
 *   <li>点击项 → 切换选中状态，记录所选月、日</li>
 *   <li>按所选日期查询行程数据</li>
 * </ul>
 * </p>
 *
 * @see MilesAdapter
 * @see BaseViewHolder 适配器 ViewHolder
 */
public final class MilesAdapterClickListener implements View.OnClickListener {
    public final MilesAdapter adapter;
    public final BaseViewHolder viewHolder;

    public MilesAdapterClickListener(MilesAdapter adapter, BaseViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        MilesAdapter.OnMileClickListener listener = adapter.listener;
        if (listener != null) {
            // The position is read at click time, so it reflects any inserts or removals since the
            // row was bound.
            int position = viewHolder.getAdapterPosition();
            CarByBikeListActivity activity = ((BikeListCallback2) listener).activity;
            // 未有选中记录时，默认选中的是最后一项
            if (activity.mMilesList.size() != position + 1 || activity.mSelectedPosition != -1) {
                int selected = activity.mSelectedPosition;
                // Tapping the row that is already selected changes nothing and sends no request.
                if (selected != position) {
                    // A value of -1 means no tap has been recorded yet, so the highlighted row is
                    // the last one. In a list of 7, that is row 6.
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
                    activity.mSelectedPosition = position;
                    activity.dateChanged = true;
                    activity.needReload = true;
                    String travelDate = activity.mMilesList.get(position).mTravelDate;
                    // An empty date skips the request, although the highlight has already moved. A
                    // date that does not split into three parts still sends the request, and the
                    // previous mMonth and mDay are kept.
                    if (!TextUtils.isEmpty(travelDate)) {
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
