/*
 * Lets a CarMapHomeCompanyAddActivity serve the TravelDetailAdapter tag click listener interface,
 * keeping the activity in a final field set once.
 */
package app.map.listener;

import app.map.adapter.TravelDetailAdapter;
import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;

public final class CompanyAddCallback implements TravelDetailAdapter.OnTagClickListener {
    public final CarMapHomeCompanyAddActivity activity;

    public CompanyAddCallback(CarMapHomeCompanyAddActivity activity) {
        this.activity = activity;
    }
}
