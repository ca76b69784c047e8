package app.client.core.common.util.ad;

import android.app.Activity;

/**
 * Stand-in for the ad network (a service not rebuilt): it never has an ad to show, so the splash
 * screen goes straight on.
 */
public class NoAdProvider implements AdProvider {

    @Override
    public void prepare(Activity activity) {
    }

    @Override
    public boolean canShow(Activity activity) {
        return false;
    }

    @Override
    public void load(Activity activity, AdLoadCallback callback) {
        callback.onAdFailed("no ad network");
    }
}
