package app.client.core.listeners;

import app.common.AppLogger;
import app.client.core.common.util.ad.AdProvider;

import com.syvato.toc.activity.FlashActivity;

/**
 * Applies the step after the splash screen's interstitial ad, once the ad is done or skipped.
 */
public final class AdmobInterstitial {

    public final FlashActivity activity;

    public AdmobInterstitial(FlashActivity activity) {
        this.activity = activity;
    }

    public void apply(AdProvider.AdRunner next) {
        AppLogger.logWithCaller(1, FlashActivity.TAG, "ad step done");
        // Runs the next step at once, on whatever thread reported the ad result.
        next.run();
    }
}
