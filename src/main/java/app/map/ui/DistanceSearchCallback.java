/*
 * Receives an AMap distance search result for a destination view and writes the distance in
 * kilometres, followed by the view's phone text, into its title. On any other result code it only
 * logs and leaves the title unchanged.
 */
package app.map.ui;

import android.widget.TextView;

import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.syvato.toc.map.view.CarMapDesView;

import app.common.AppLogger;

import java.util.Objects;

public final class DistanceSearchCallback implements DistanceSearch.OnDistanceSearchListener {
    public final CarMapDesView view;

    @Override // com.amap.api.services.route.DistanceSearch.OnDistanceSearchListener
    public final void onDistanceSearched(DistanceResult distanceResult, int i) {
        CarMapDesView carMapDesView = this.view;
        Objects.requireNonNull(carMapDesView);
        // Any code other than 1000 is logged, and the method returns before touching the result.
        if (i != 1000) {
            AppLogger.logWithCaller(3, CarMapDesView.TAG, "onDistanceSearched: " + i);
            return;
        }
        AppLogger.logWithCaller(3, CarMapDesView.TAG, "onDistanceSearched: " + distanceResult);
        // Only the first result is used, and it is divided by 1000 for kilometres; for example,
        // 2350 becomes 2.35 before formatting.
        float distance = distanceResult.getDistanceResults().get(0).getDistance() / 1000.0f;
        // The resource string is a format pattern whose single argument is the formatted number
        // with "km" appended.
        String format2 = String.format(carMapDesView.getResources().getString(2131820740), app.common.CommonUtils.formatDecimal(distance) + "km");
        TextView textView = carMapDesView.mTvTitle;
        // The title ends up as the formatted distance, then " | ", then the phone.
        StringBuilder builder = new StringBuilder().append(format2).append(" | ");
        String phone = carMapDesView.phone;
        // A null phone throws here, before setText, so the title keeps its old text.
        Objects.requireNonNull(phone);
        builder.append(phone);
        textView.setText(builder.toString());
    }

    public DistanceSearchCallback(CarMapDesView carMapDesView) {
        this.view = carMapDesView;
    }
}
