/*
 * Turns AMap input tips for one query into favorite address items in the company add activity's
 * suggestion list. On a successful reply the old items are cleared first. Each tip with
 * coordinates then becomes a CarFavoriteReturnBean tagged with the query, the user id and source
 * "APP". The list gets its background and a second refresh only if something was added.
 */
package app.map.listener;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.syvato.toc.R;
import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;
import app.car.favorite.CarFavoriteReturnBean;

import java.util.List;

/**
 * InputtipsListener for searching input tips
 */
public final class CompanyAddTipsListener implements Inputtips.InputtipsListener {
    public final CarMapHomeCompanyAddActivity activity;
    /**
     * The query captured at construction is stored in every item, so each result keeps the text
     * that produced it.
     */
    public final String query;

    public CompanyAddTipsListener(CarMapHomeCompanyAddActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onGetInputtips(List<Tip> tips, int rCode) {
        CarMapHomeCompanyAddActivity activity = this.activity;
        String query = this.query;
        // Any other result code leaves the previous suggestions in place.
        if (rCode == 1000) {// 正确返回
            activity.tipItems.clear();
            // The adapter is notified right away so the old suggestions disappear even when the
            // reply has no usable tips and the method returns early.
            activity.tipAdapter.notifyDataSetChanged();
            if (tips == null || tips.size() == 0)
                return;

            for (int i = 0; i < tips.size(); i++) {
                final Tip tip = tips.get(i);
                LatLonPoint llp = tip.getPoint();
                // Tips without a point, and tips whose latitude is exactly 0, are skipped; of
                // three tips where one has no point and one has latitude 0, only one item is
                // added.
                if (llp == null)
                    continue;

                double latitude = llp.getLatitude();
                double longitude = llp.getLongitude();
                if (latitude == 0)
                    continue;

                CarFavoriteReturnBean item = new CarFavoriteReturnBean();
                item.searchTip = query;
                item.userId = activity.getUserInfo().mUserId;// 用户id
                item.addrName = tip.getName();
                item.addrDetail = tip.getAddress();// 详细地址
                item.poiId = tip.getPoiID();
                item.lat = latitude;
                item.lon = longitude;
                item.from = "APP";
                item.hiddenButton = true;
                activity.tipItems.add(item);
            }

            // If every tip was skipped, the list stays empty and its background is not changed.
            if (activity.tipItems.size() != 0) {
                activity.mRcvView.setBackgroundResource(R.drawable.bg_input_rcv);
                activity.tipAdapter.notifyDataSetChanged();
            }
        }
    }
}
