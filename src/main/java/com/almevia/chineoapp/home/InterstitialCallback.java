package com.almevia.chineoapp.home;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Set once the interstitial is shown: its close opens the page at the stored position. The reload
 * made on close may fail; that opens nothing, since the page is already open.
 */
class InterstitialCallback extends AdListener {

    final HomeGridFragment fragment;
    final int position;

    InterstitialCallback(HomeGridFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A new request is made only while the fragment is still visible.
        if (fragment.visible) {
            // Load a new ad for the next click.
            fragment.adInterstitial.loadAd(new AdRequest.Builder().build());
        }
        fragment.openWebView(position);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
