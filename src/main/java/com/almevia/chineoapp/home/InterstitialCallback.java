package com.almevia.chineoapp.home;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Both overrides end with openWebView at the stored position, so the page opens on either path.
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
        fragment.openWebView(position);
    }
}
