package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's interstitial. loadAd answers later on the main looper; a loaded
 * ad stays loaded until show(), which tells the listener it was displayed and then dismissed.
 */
public class InterstitialAd implements Ad {
    private final Context mContext;
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mContext = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError error = AdError.forLoad(mContext);
                mLoaded = error == null;
                if (mListener == null) return;
                if (error == null) mListener.onAdLoaded(InterstitialAd.this);
                else mListener.onError(InterstitialAd.this, error);
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        if (mListener == null) return;
        mListener.onInterstitialDisplayed(this);
        // Dismissed at once; a real interstitial waits for the user to close it.
        mListener.onInterstitialDismissed(this);
    }

    public void destroy() {
        mListener = null;
    }
}
