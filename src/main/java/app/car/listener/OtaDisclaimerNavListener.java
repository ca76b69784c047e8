/*
 * Opens the OTA disclaimer screen for a result, without the event report that
 * OtaDisclaimerClickListener sends first.
 */
package app.car.listener;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.CarOtaDisclaimerActivity;
import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

// 功能: OTA 升级 — 跳转免责页.
public final class OtaDisclaimerNavListener implements View.OnClickListener {
    public final CarSettingUpgradeActivity activity;
    public OtaDisclaimerNavListener(CarSettingUpgradeActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        // Uses request code 30000, the same as the other disclaimer launch.
        activity.startActivityForResult(new Intent(activity, CarOtaDisclaimerActivity.class), 30000);
    }
}
