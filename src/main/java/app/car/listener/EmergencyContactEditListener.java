/*
 * Edit icon on the emergency-contact screen: switches from the empty or display layout to the edit
 * layout and opens the keyboard on the name field.
 */
package app.car.listener;

import app.common.CommonUtils;
import android.view.View;


import com.syvato.toc.car.activity.EmergencyContactActivity;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

/** 紧急联系人 编辑 图标 点击事件 */
@RequiredArgsConstructor
@FieldDefaults(makeFinal = true, level = AccessLevel.PUBLIC)
public final class EmergencyContactEditListener implements View.OnClickListener {

    final EmergencyContactActivity activity;

    @Override
    public void onClick(View v) {
        // All three layouts are set on each click, so the result is the same from either starting
        // state.
        activity.mLlEmergencyContactEmpty.setVisibility(View.GONE);
        activity.mLlEmergencyContactEdit.setVisibility(View.VISIBLE);
        activity.mLlEmergencyContact.setVisibility(View.GONE);
        CommonUtils.showKeyboard(activity.mEtEmergencyContactName);
    }

}
