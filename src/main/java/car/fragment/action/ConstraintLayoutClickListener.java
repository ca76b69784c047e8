/*
 * Each instance is bound to one function-button position at construction. A click logs that
 * position and calls onFunctionClick with it, -1 as the type and true.
 */
package car.fragment.action;

import android.view.View;

import app.common.AppLogger;
import com.syvato.toc.car.fragment.CarFragment;

/**
 * 功能按钮点击监听
 */
public final class ConstraintLayoutClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public final int position;

    public ConstraintLayoutClickListener(CarFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CarFragment f = fragment;
        // The position is fixed per listener, so each button needs its own instance.
        int position = this.position;
        AppLogger.logWithCaller(1, CarFragment.TAG, "mConstraintLayout click position = " + position);
        f.onFunctionClick(position, -1, true);
    }
}
