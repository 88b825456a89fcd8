/*
 * Shows a splash screen while an interstitial ad loads, then moves on to MainActivity. onCreate
 * starts the load and attaches a SplashAdListener, which shows the ad once it is ready. That
 * listener calls openMainActivity either when the ad is closed or when it fails to load.
 */
package com.almevia.chineoapp.Utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.almevia.chineoapp.MainActivity;
import com.almevia.chineoapp.R;

//SplashActivity shows a splash screen
//while an Ad loads.
public class SplashActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;

    private void attachInterstitialAdListener() {

        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    //Open the main activity destroying the Splash Interstitial
    final void openMainActivity() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        Intent mainAppIntent = new Intent(this, MainActivity.class);
        startActivity(mainAppIntent);
        // finish() takes the splash off the back stack, so Back from MainActivity does not return
        // to it.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Create and load the Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adview_interstitial));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        interstitialAd.loadAd(adRequest);
        attachInterstitialAdListener();
    }


}
