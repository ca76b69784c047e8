package app.client.core.common.util.ad;

/**
 * Holds the ad provider the splash screen asks.
 */
public enum AdManager {
    INSTANCE;

    /**
     * No ads by default; set another provider before the splash screen asks.
     */
    public AdProvider provider = new NoAdProvider();
}
