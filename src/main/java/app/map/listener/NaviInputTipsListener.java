/*
 * AMap input-tips callback for the navigation main page that turns the suggestions for one keyword
 * into history list rows. On a success code it empties the history list and hides the clear
 * button, then keeps only tips with a point whose latitude is non-zero, copying each into a
 * CarFavoriteReturnBean tagged with the keyword, user id and source APP. Every path clears the
 * activity's isInputTipsRunning flag, and an empty result or a failure shows a toast.
 */
package app.map.listener;

import android.view.View;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.syvato.toc.R;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.common.AppLogger;

import java.util.List;

/**
 * 输入提示搜索回调监听器.
 */
public final class NaviInputTipsListener implements Inputtips.InputtipsListener {
    private final CarMapNaviMainActivity activity;
    /**
     * Stored so each row records which search produced it.
     */
    private final String keyword;

    public NaviInputTipsListener(CarMapNaviMainActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    /**
     * 提示信息
     *
     * @param rCode   请求码
     * @param infoList 提示信息
     */
    @Override
    public void onGetInputtips(List<Tip> infoList, int rCode) {
        final CarMapNaviMainActivity ac = activity;
        final String keyword = this.keyword;
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//正确返回
            // Cleared and notified before filling, so stale rows disappear even when no tip
            // survives.
            ac.historyList.clear();
            ac.historyAdapter.notifyDataSetChanged();
            ac.mTvHistoryClear.setVisibility(View.GONE);
            if (infoList != null && infoList.size() != 0) {
                for (Tip tip : infoList) {
                    LatLonPoint point = tip.getPoint();
                    if (point == null) {
                        // Tips without a point carry no coordinates and are skipped.
                        continue;
                    }
                    double lat = point.getLatitude();
                    double lng = point.getLongitude();
                    // Only latitude is checked; a point with latitude 0 is dropped even if its
                    // longitude is set.
                    if (lat != 0) {
                        CarFavoriteReturnBean item = new CarFavoriteReturnBean();
                        item.searchTip = keyword;
                        item.userId = ac.getUserInfo().mUserId;
                        item.addrName = tip.getName();
                        item.poiId = tip.getPoiID();
                        item.lat = lat;
                        item.lon = lng;
                        item.from = "APP";
                        item.addrDetail = tip.getAddress();
                        ac.historyList.add(item);
                    }
                }
                // Every tip may be filtered out, so an empty list after the loop is treated like
                // no results.
                if (ac.historyList.size() == 0) {
                    ac.isInputTipsRunning = false;
                    ac.showToastById(R.string.map_no_search);
                } else {
                    ac.historyAdapter.notifyDataSetChanged();
                    ac.isInputTipsRunning = false;
                }
            } else {
                ac.isInputTipsRunning = false;
                ac.showToastById(R.string.map_no_search);
            }
        } else {
            ac.isInputTipsRunning = false;
            ac.showToastById(R.string.map_search_fail);
            // The failing code is logged.
            AppLogger.logWithCaller(0, CarMapNaviMainActivity.TAG, "mI=" + rCode);
        }
    }
}
