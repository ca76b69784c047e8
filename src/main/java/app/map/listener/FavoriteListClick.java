/*
 * Opens the favorite list screen from the main navigation activity with request code 104, so its
 * result comes back to that activity's onActivityResult under 104.
 */
package app.map.listener;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.map.activity.CarMapFavoriteListActivity;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

public final class FavoriteListClick implements View.OnClickListener {
    public final CarMapNaviMainActivity activity;

    public FavoriteListClick(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        //跳转到列表页
        activity.startActivityForResult(new Intent(activity, CarMapFavoriteListActivity.class), 104);
    }
}
