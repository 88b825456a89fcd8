/*
 * Counts ViewPager page selections and, on every fourth one, shows the shared interstitial ad if
 * it is loaded and the activity has started.
 */
package com.almevia.chineoapp;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.almevia.chineoapp.Utils.AnalyticsApplication;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Every selection makes the pager's adapter refresh its pages.
        activity.viewPager.getAdapter().notifyDataSetChanged();

        // The counter is a static field on the application class, so it keeps counting across
        // activity instances; at counts 4, 8, 12 and so on the check below runs.
        AnalyticsApplication.pageChangeCount++;

        if (AnalyticsApplication.pageChangeCount % 4 == 0) {
            Log.w("MainActivity", "ViewPager ->  shouldLoadInterstitial = " + activity.isStarted + " counter = " + AnalyticsApplication.pageChangeCount);
            // Both conditions must hold; a loaded ad is not shown while isStarted is false, and it
            // waits for a later fourth selection.
            if (MainActivity.interstitialAd.isLoaded() && activity.isStarted) {
                Log.w("MainActivity", "ViewPager -> ads shoud start now ---->>>>> " );
                MainActivity.interstitialAd.show();
            }

            // Reload the interstitial ad once this one is closed or fails to load.
            MainActivity.interstitialAd.setAdListener(new InterstitialAdListener(this));
        }
    }
}
