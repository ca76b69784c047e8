package app.client.core.common.util.ad;

import app.client.core.listeners.AdmobInterstitial;

/**
 * Told by a provider when its ad has shown or failed; either way startup goes on with the next
 * step.
 */
public final class AdLoadCallback {

    public final AdProvider.AdRunner next;
    public final AdmobInterstitial apply;

    public AdLoadCallback(AdProvider.AdRunner next, AdmobInterstitial apply) {
        this.next = next;
        this.apply = apply;
    }

    public void onAdFinished() {
        apply.apply(next);
    }

    /**
     * The reason is dropped and nothing is shown; startup goes on exactly as after a shown ad.
     */
    public void onAdFailed(String reason) {
        apply.apply(next);
    }
}
