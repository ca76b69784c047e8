/*
 * Click handler on the favorites main page that opens the home/company address editor for the home
 * entry, passing the current home address when one is loaded, and waits for a result.
 */
package app.map.listener;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.map.activity.CarMapFavoriteMainActivity;
import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;

import app.car.favorite.CarFavoriteReturnBean;

/**
 * 家点点击
 */
public final class FavoriteHomeClickListener implements View.OnClickListener {

    private final CarMapFavoriteMainActivity activity;

    public FavoriteHomeClickListener(CarMapFavoriteMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 进入家地址设置页面
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        final CarMapFavoriteMainActivity ac = activity;
        Intent intent = new Intent(ac, CarMapHomeCompanyAddActivity.class);
        intent.putExtra("extra_favorite_type", "家");
        CarFavoriteReturnBean item = ac.homeAddress;
        // With no home address yet the extra is omitted, so the editor receives only the type.
        if (item != null) {
            intent.putExtra("extra_favorite_item_home", item);
        }
        // The result returns to the main activity's onActivityResult with request code 102,
        // distinct from the company entry's 103.
        ac.startActivityForResult(intent, 102);
    }
}
