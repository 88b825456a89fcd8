/*
 * Robolectric check of the launch path: it resolves the package's launcher intent, confirms it
 * targets SplashActivity, starts that activity with it and drains the main looper, so the
 * interstitial's load, show and close callbacks run before the test checks the started
 * MainActivity intent and the finishing splash.
 */
package com.almevia.chineoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.almevia.chineoapp.Utils.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The launcher splash loads its interstitial, shows it, and on close opens MainActivity. */
    @Test
    public void splashOpensMainActivityAfterItsInterstitialCloses() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idling runs the posted ad callbacks; without it no next activity would have been started
        // yet and next would be null.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
