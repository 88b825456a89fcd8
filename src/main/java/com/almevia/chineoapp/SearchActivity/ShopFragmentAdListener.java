package com.almevia.chineoapp.SearchActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * In onAdClosed(), the interstitial is reloaded only while the fragment is resumed. The result at index
 * opens in the web view either way.
 */
class ShopFragmentAdListener extends AdListener {
    final SearchResultsFragment fragment;
    final int index;

    ShopFragmentAdListener(SearchResultsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (fragment.resumed) {
            SearchActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        fragment.openInWebView(index);
    }
}
