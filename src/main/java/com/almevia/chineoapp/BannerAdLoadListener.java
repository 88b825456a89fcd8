package com.almevia.chineoapp;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import java.util.List;

/**
 * Chains banner loading through the list. Success and failure both continue at index +
 * adBatchSize, so one failed ad does not stop the chain. For example, with index 3 and a batch
 * size of 8, the next call gets 11.
 */
class BannerAdLoadListener extends AdListener {

    final MainActivity activity;
    final int index;
    final List items;


    BannerAdLoadListener(MainActivity activity, int index, List items) {
        this.activity = activity;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The previous banner ad failed to load. Call this method to load
        // the next ad in the items list.
        Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                + " load the next banner ad in the items list.");
        activity.loadBannerAd(index + MainActivity.adBatchSize, items);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Load the next ad in the items list.
        activity.loadBannerAd(index + MainActivity.adBatchSize, items);
    }

}
