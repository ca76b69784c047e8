/*
 * Click handler on the favorites main page that opens the home/company address editor for the
 * company entry, passing the current company address when one is loaded, and waits for a result.
 */
package app.map.listener;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.map.activity.CarMapFavoriteMainActivity;
import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;

import app.car.favorite.CarFavoriteReturnBean;

/**
 * 公司点点击
 */
public final class FavoriteCompanyClickListener implements View.OnClickListener {

    private final CarMapFavoriteMainActivity activity;

    public FavoriteCompanyClickListener(CarMapFavoriteMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 进入公司地址设置页面
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        final CarMapFavoriteMainActivity ac = activity;
        Intent intent = new Intent(ac, CarMapHomeCompanyAddActivity.class);
        intent.putExtra("extra_favorite_type", "公司");
        CarFavoriteReturnBean item = ac.companyAddress;
        // With no company address yet the extra is omitted, so the editor receives only the type.
        if (item != null) {
            intent.putExtra("extra_favorite_item_company", item);
        }
        // The result returns to the main activity's onActivityResult with request code 103; the
        // home listener uses 102, so the two results can be told apart.
        ac.startActivityForResult(intent, 103);
    }
}
