package com.almevia.chineoapp;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener that asks the activity to load a new shared interstitial ad after the shown one is
 * closed or a load fails, so one is ready for the next showing.
 */
class InterstitialAdListener extends AdListener {

    final MainPageChangeListener owner;

    InterstitialAdListener(MainPageChangeListener owner) {
        this.owner = owner;
    }


    @Override
    public void onAdClosed() {
        super.onAdClosed();
        owner.activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        owner.activity.loadInterstitialAd();
    }
}
