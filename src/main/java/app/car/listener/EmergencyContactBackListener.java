/*
 * Back button on the emergency-contact screen; a click goes through the activity's onBackPressed,
 * so any back handling it defines applies.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.EmergencyContactActivity;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 紧急联系人 返回按钮 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class EmergencyContactBackListener implements View.OnClickListener {

    final EmergencyContactActivity activity;

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
