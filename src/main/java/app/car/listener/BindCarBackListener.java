/*
 * Click handler for the bind-car screen's back control; each click goes to the held activity's
 * onBackPressed, the same path as the system back key.
 */
package app.car.listener;

import android.view.View;

import com.syvato.toc.car.activity.BindCarActivity;

// 功能: 绑定车辆页 — 返回.
public final class BindCarBackListener implements View.OnClickListener {
    public final BindCarActivity activity;
    public BindCarBackListener(BindCarActivity a) { activity = a; }

    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
