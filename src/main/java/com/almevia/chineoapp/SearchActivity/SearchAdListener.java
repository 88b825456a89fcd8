/*
 * Drives the banner loading chain for one list position. Whether the ad at index loads or fails,
 * this listener asks SearchActivity to load the ad adInterval positions further on, so one failure
 * does not stop the ads after it.
 */
package com.almevia.chineoapp.SearchActivity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import java.util.List;

class SearchAdListener extends AdListener {
    final SearchActivity activity;
    final int index;
    final List items;

    SearchAdListener(SearchActivity activity, int index, List items) {
        this.activity = activity;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                + " load the next banner ad in the items list.");
        activity.loadAdAt(index + SearchActivity.adInterval, items);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.loadAdAt(index + SearchActivity.adInterval, items);
    }
}
