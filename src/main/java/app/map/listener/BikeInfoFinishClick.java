/*
 * Clears the path list held by the shared RoutePathCache singleton and then closes the bike info
 * activity when the attached view is clicked.
 */
package app.map.listener;

import android.view.View;

import app.map.state.RoutePathCache;
import com.syvato.toc.map.activity.CarByBikeInfoActivity;

public final class BikeInfoFinishClick implements View.OnClickListener {
    public final CarByBikeInfoActivity activity;

    public BikeInfoFinishClick(CarByBikeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RoutePathCache.getInstance().pathList.clear();
        activity.finish();
    }
}
