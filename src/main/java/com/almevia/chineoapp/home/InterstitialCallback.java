package com.almevia.chineoapp.home;

import com.google.android.gms.ads.c;
import com.google.android.gms.ads.e;

/**
 * Both overrides end with openWebView at the stored position, so the page opens on either path.
 */
class InterstitialCallback extends c {

    final HomeGridFragment fragment;
    final int position;

    InterstitialCallback(HomeGridFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void a() {
        super.a();
        // A new request is made only while the fragment is still visible.
        if (fragment.visible) {
            // Load a new ad for the next click.
            fragment.adInterstitial.a(new e.a().a());
        }
        fragment.openWebView(position);
    }

    @Override
    public void a(int errorCode) {
        super.a(errorCode);
        fragment.openWebView(position);
    }
}
