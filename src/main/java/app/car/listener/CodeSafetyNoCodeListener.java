/*
 * Closes the safety-code screen on click through the activity's finishWithResult, passing false.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.CarSettingCodeSafetyActivity;

// 功能: 安全码页面返回.
public final class CodeSafetyNoCodeListener implements View.OnClickListener {
    public final CarSettingCodeSafetyActivity activity;
    public CodeSafetyNoCodeListener(CarSettingCodeSafetyActivity a) { activity = a; }

    @Override
    public void onClick(View v) { activity.finishWithResult(false); }
}
