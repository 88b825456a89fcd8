// Stand-in for the ad service's banner view (an ad service is not rebuilt here): an empty view
// whose load reports "loaded" on the main thread. Paused, it holds that report until resumed;
// destroyed, it drops it and leaves its parent.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportLoaded = new Runnable() {
        @Override
        public void run() {
            pendingLoad = false;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }
    };
    private AdListener adListener;
    private String adUnitId;
    private boolean paused;
    private boolean pendingLoad;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidth(), adSize.getHeight()));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        pendingLoad = true;
        if (!paused) {
            mainHandler.post(reportLoaded);
        }
    }

    public void pause() {
        paused = true;
        mainHandler.removeCallbacks(reportLoaded);
    }

    public void resume() {
        paused = false;
        if (pendingLoad) {
            mainHandler.post(reportLoaded);
        }
    }

    public void destroy() {
        mainHandler.removeCallbacks(reportLoaded);
        pendingLoad = false;
        adListener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
