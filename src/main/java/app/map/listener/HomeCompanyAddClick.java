package app.map.listener;

import android.view.View;

import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;

public final class HomeCompanyAddClick implements View.OnClickListener {
    public final CarMapHomeCompanyAddActivity activity;

    public HomeCompanyAddClick(CarMapHomeCompanyAddActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishing happens on every click, so repeated taps call finishWithResult more than once.
     */
    @Override
    public final void onClick(View view) {
        activity.finishWithResult();
    }
}
