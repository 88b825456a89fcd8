package com.almevia.chineoapp.Utils;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Both onAdClosed() and onAdFailedToLoad(int) end in openMainActivity, so either callback moves on from the
        // splash. code is not inspected.
        activity.openMainActivity();
    }

    @Override
    public void onAdFailedToLoad(int code) {
        super.onAdFailedToLoad(code);
        activity.openMainActivity();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // The ad is shown only when isLoaded() returns true.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
