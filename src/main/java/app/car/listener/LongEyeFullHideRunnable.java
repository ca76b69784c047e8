/*
 * Runnable that sets the full-screen video controller layout to GONE, so it is hidden and takes no
 * space.
 */
package app.car.listener;

import android.view.View;
import com.syvato.toc.car.activity.LongEyeFullActivity;

public final class LongEyeFullHideRunnable implements Runnable {
	public final LongEyeFullActivity activity;

	public LongEyeFullHideRunnable(LongEyeFullActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.mFlVideoControllerLayout.setVisibility(View.GONE);
	}
}
