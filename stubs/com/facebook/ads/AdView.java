package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad network's banner: a plain grey box of the banner's height. loadAd answers
 * later on the main looper, to the listener set by then and not yet dropped by destroy.
 */
public class AdView extends View implements Ad {
    private final AdSize mSize;
    private AdListener mListener;

    /**
     * The placement id is ignored; no ad is fetched.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        mSize = size;
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) return;
                AdError error = AdError.forLoad(getContext());
                if (error == null) mListener.onAdLoaded(AdView.this);
                else mListener.onError(AdView.this, error);
            }
        });
    }

    public void destroy() {
        mListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(mSize.height * getResources().getDisplayMetrics().density));
    }
}
