package com.almevia.chineoapp.home;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * HomeFragment2's interstitial listener: the close opens the shop at the stored position. A failed
 * reload after the close opens nothing, since the shop is already open.
 */
class CategoryAdListener extends AdListener {

    final HomeFragment2 fragment;
    final int position;

    CategoryAdListener(HomeFragment2 fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A new ad is loaded for the next click only while the fragment is still visible.
        if (fragment.visible) {
            fragment.adInterstitial.loadAd(new AdRequest.Builder().build());
        }
        fragment.openWebView(position);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
