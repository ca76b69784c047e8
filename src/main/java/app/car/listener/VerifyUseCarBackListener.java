/*
 * Click handler for the verify-use-car screen's back control; each click goes through
 * onBackPressed, like the system back key.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.VerifyUseCarActivity;

// 功能: 验证用车页 — 返回.
public final class VerifyUseCarBackListener implements View.OnClickListener {
    public final VerifyUseCarActivity activity;
    public VerifyUseCarBackListener(VerifyUseCarActivity a) { activity = a; }

    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
