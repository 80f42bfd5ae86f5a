package app.ads;

/**
 * Implemented by the activity that owns the interstitial: shows it, and tells the given listener
 * when it closes.
 */
public interface OnInterstitialAdShowListner {

    /**
     * The listener must be called once the ad closes, or at once if none was ready, or the
     * caller's action never runs.
     */
    void onInterstitialAdShown(OnInterstitialAdCloseListner onInterstitialAdCloseListner);
}
