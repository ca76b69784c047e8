/*
 * Opens the car section from the Me tab. After the click throttle (scope 500) and the login check
 * both pass, it starts the scan screen when the fragment holds no car info. Otherwise it starts
 * the car details screen with that car info as an extra.
 */
package usercenter.ui;

import android.content.Intent;
import android.view.View;

import app.common.RateLimiter;

import com.syvato.toc.usercenter.fragment.MeFragment;

/**
 * 爱车信息点击事件
 */
public final class CarInfoClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public CarInfoClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!RateLimiter.isThrottled(500) && fragment.ensureLoggedIn()) {
            Intent intent = new Intent();
            // A null carInfo means no car is bound yet, so the user is sent to scanning instead of
            // to details.
            if (fragment.carInfo == null) {
                intent.setClassName(fragment.activity.getPackageName(), "com.syvato.toc.car.activity.ScanActivity");
            } else {
                intent.setClassName(fragment.activity.getPackageName(), "com.syvato.toc.car.activity.CarInfoDetailsActivity");
                // This key is how the details screen receives the car to show.
                intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY", fragment.carInfo);
            }
            fragment.startActivity(intent);
        }
    }
}
