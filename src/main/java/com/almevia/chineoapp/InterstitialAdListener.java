package com.almevia.chineoapp;

/**
 * Both callbacks, including the one given an error code, ask the activity to load another
 * interstitial.
 */
class InterstitialAdListener extends com.google.android.gms.ads.c_2 {

    final MainPageChangeListener owner;

    InterstitialAdListener(MainPageChangeListener owner) {
        this.owner = owner;
    }


    @Override
    public void a() {
        super.a();
        owner.activity.loadInterstitialAd();
    }

    @Override
    public void a(int errorCode) {
        owner.activity.loadInterstitialAd();
    }
}
