/*
 * Setting button in the car-details safety dialog: closes the dialog and opens
 * CarSettingCodeSafetyActivity.
 */
package app.car.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.syvato.toc.car.activity.CarInfoDetailsActivity;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 车辆详情界面 安全校验弹窗 中的设置按钮点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class CarInfoDetailsCodeSafetyListener implements DialogInterface.OnClickListener {

    final CarInfoDetailsActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The target is named by string, so a renamed or unregistered class fails at run time with
        // ActivityNotFoundException rather than at compile time.
        activity.startActivity(new Intent().setClassName(activity, "com.syvato.toc.car.activity.CarSettingCodeSafetyActivity"));
    }

}
