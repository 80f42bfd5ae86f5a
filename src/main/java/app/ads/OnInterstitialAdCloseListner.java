package app.ads;

/**
 * Told when the interstitial closes, or at once when none was ready to show.
 */
public interface OnInterstitialAdCloseListner {

    /**
     * Runs whether or not an ad showed, so the action waiting on it always goes ahead.
     */
    void onInterstitialAdClosed();
}
