package com.almevia.chineoapp.Utils;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        // Both a() and a(int) end in openMainActivity, so either callback moves on from the
        // splash. code is not inspected.
        activity.openMainActivity();
    }

    @Override
    public void a(int code) {
        super.a(code);
        activity.openMainActivity();
    }

    @Override
    public void d() {
        super.d();
        // The ad is shown only when b() returns true.
        if (activity.interstitialAd.b()) {
            activity.interstitialAd.c();
        }
    }
}
