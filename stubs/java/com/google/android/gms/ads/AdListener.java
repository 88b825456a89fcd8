// Stand-in for the ad service's listener (an ad service is not rebuilt here): the callbacks
// that the app overrides, each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
