/*
 * Logs an OTA analytics event and then opens the OTA disclaimer screen for a result.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.CarOtaDisclaimerActivity;
import com.syvato.toc.car.activity.CarSettingUpgradeActivity;

// 功能: OTA 按钮点击 (上报事件并跳转 CarOtaDisclaimerActivity).
public final class OtaDisclaimerClickListener implements View.OnClickListener {
    public final CarSettingUpgradeActivity activity;
    public OtaDisclaimerClickListener(CarSettingUpgradeActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        CommonUtils.reportEvent(activity, "OTA", "OTA_Upadte", "ON");
        // Request code 30000 is the same one OtaDisclaimerNavListener uses, so the returned result
        // cannot tell the two entry points apart by request code.
        activity.startActivityForResult(new Intent(activity, CarOtaDisclaimerActivity.class), 30000);
    }
}
