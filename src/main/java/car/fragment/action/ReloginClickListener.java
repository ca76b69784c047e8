/*
 * A shared click listener that calls BaseApplication's resetApp on every click, whichever view was
 * clicked.
 */
package car.fragment.action;

import android.view.View;

import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.BaseApplication;

public final class ReloginClickListener implements View.OnClickListener {
    public static final ReloginClickListener INSTANCE = new ReloginClickListener();
    @Override public final void onClick(View view) {
        String tag = CarFragment.TAG;
        BaseApplication.getInstance().resetApp();
    }
}
