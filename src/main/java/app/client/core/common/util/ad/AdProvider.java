package app.client.core.common.util.ad;

import android.app.Activity;

/**
 * A source of the splash screen's interstitial ad.
 */
public interface AdProvider {

    /** Sets the provider up before canShow is asked. */
    void prepare(Activity activity);

    /** Whether an ad is to be loaded for this start. */
    boolean canShow(Activity activity);

    /** Loads the ad and reports to the callback once it has shown or failed. */
    void load(Activity activity, AdLoadCallback callback);

    /** The step that follows the ad. */
    class AdRunner implements Runnable {
        /**
         * Only records that the step has run, so a caller can check whether the ad step finished.
         */
        public boolean done;

        @Override
        public void run() {
            done = true;
        }
    }
}
