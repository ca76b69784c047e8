/*
 * Hides otaLayout, then opens CarSettingUpgradeActivity from the fragment's activity.
 */
package car.fragment.action;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.CarSettingUpgradeActivity;
import com.syvato.toc.car.fragment.CarFragment;

/**
 * 升级点击监听
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final CarFragment fragment;

    public UpgradeClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CarFragment f = fragment;
        // GONE also removes otaLayout from layout, so its space closes before the upgrade screen
        // opens.
        f.otaLayout.setVisibility(View.GONE);
        //跳转升级页面
        f.startActivity(new Intent(f.activity, CarSettingUpgradeActivity.class));
    }
}
