/*
 * Click handler for a CarMapDesView. It reads the view's listener at click time, so a listener set
 * after construction is still seen.
 */
package app.map.ui;

import android.view.View;

import com.syvato.toc.map.activity.CarMapNaviMainActivity;
import com.syvato.toc.map.view.CarMapDesView;

public final class DesViewClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; its listener field is looked up on every click.
     */
    public final CarMapDesView view;

    @Override
    public final void onClick(View view) {
        CarMapDesView carMapDesView = this.view;
        CarMapDesView.OnMapDesViewClickListener onMapDesViewClickListener = carMapDesView.listener;
        // A null listener means the click is ignored. Otherwise the cast needs the listener to be
        // a CarMapNaviMainActivity.
        if (onMapDesViewClickListener != null) {
            // The listener is only cast; this click has no further effect.
            CarMapNaviMainActivity carMapNaviMainActivity = (CarMapNaviMainActivity) onMapDesViewClickListener;
        }
    }

    public DesViewClickListener(CarMapDesView carMapDesView) {
        this.view = carMapDesView;
    }
}
