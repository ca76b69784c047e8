/*
 * Drives the get-code label on the code-verification screen from a countdown. Each tick shows the
 * remaining count and sets the sending flag, while finish and error both restore the idle label
 * and clear it. Every callback ends with updateVerifyCodeButton, so the button follows
 * mVerifyCodeSending.
 */
package app.car.listener;

import app.common.CommonUtils;
import com.syvato.toc.R;
import com.syvato.toc.car.activity.CarSettingCodeVerifyActivity;

// 功能: 验证码倒计时回调.
public class CodeVerifyCountdownListener implements CommonUtils.CountdownListener {
    public final CarSettingCodeVerifyActivity activity;
    public CodeVerifyCountdownListener(CarSettingCodeVerifyActivity a) { activity = a; }

    @Override
    public void onTick(Long count) {
        // Counts below 10 get a leading zero, so 7 becomes "07" while 12 stays "12"; the result
        // fills the safety_code_count format string.
        activity.mTvSafetyVerifyCode.setText(String.format(activity.getResources().getString(R.string.safety_code_count), new StringBuilder().append(count < 10L ? "0" : "").append(count).toString()));
        activity.mVerifyCodeSending = true;
        activity.updateVerifyCodeButton();
    }

    @Override
    public void onFinish() {
        activity.mTvSafetyVerifyCode.setText(R.string.get_safety_code);
        activity.mVerifyCodeSending = false;
        activity.updateVerifyCodeButton();
    }

    @Override
    public void onError2() {
        activity.mTvSafetyVerifyCode.setText(R.string.get_safety_code);
        activity.mVerifyCodeSending = false;
        activity.updateVerifyCodeButton();
    }
}
