package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the ad network's error. No ad can be fetched without a connected network, so a
 * load then fails with this error; otherwise the placeholder ad loads.
 */
public class AdError {

    static AdError forLoad(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : new AdError();
    }
}
