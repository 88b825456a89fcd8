/*
 * Runs once per app process. It installs MultiDex before anything else, resets three static
 * counters shared across the app, and registers a OneSignal push handler. When a notification is
 * opened, the handler sends a payload launch URL to an external browser; without one, it opens the
 * in-app WebViewActivity using two optional keys from the payload's extra data.
 */
package com.almevia.chineoapp.Utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.multidex.MultiDex;

import com.almevia.chineoapp.WebViewActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;

//AnalyticsApplication is the main "base" of the app
public class AnalyticsApplication extends Application {

    public static int pageChangeCount;
    public static int lastClickedIndex;
    /**
     * SearchResultsFragment reads clickCount and shows an interstitial when clickCount % 3 == 0,
     * so counts 0, 3 and 6 show an ad and 1, 2, 4 and 5 do not.
     */
    public static int clickCount;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex needs the base context, so it is installed only after super.attachBaseContext
        // has set that context.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Reset counters at the start of App
        pageChangeCount = 0;
        // -1 is a value no list position can take.
        lastClickedIndex = -1;
        clickCount = 0;

        //Hook listener with OneSignal push notifications
        OneSignal.Builder OneSignalInit = OneSignal.startInit(this);
        OneSignalInit.setNotificationOpenedHandler(new NotificationOpenHandler());
        OneSignalInit.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        OneSignalInit.unsubscribeWhenNotificationsAreDisabled(false);
        // Every builder option is set before init() so that init() applies it.
        OneSignalInit.init();
    }

    private class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationPayload payload = result.notification.payload;
            JSONObject data = payload.additionalData;
            String launchUrl = payload.launchURL;

            //Open the link from push notification
            //in external browser and not in app
            if (launchUrl != null) {
                // startActivity from an Application context needs FLAG_ACTIVITY_NEW_TASK, because
                // there is no Activity task to join.
                Intent launch = new Intent(Intent.ACTION_VIEW);
                launch.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                launch.setData(Uri.parse(launchUrl));

                startActivity(launch);
            } else {
                String urlToOpen = null;
                String domaintoSearch = null;
                if (data != null) {
                    // optString with a null fallback yields null for a missing key. If data is
                    // absent, both extras stay null and WebViewActivity receives null url and
                    // domain.
                    urlToOpen = data.optString("urlToOpen", null);
                    domaintoSearch = data.optString("domainOfUrl", null);
                }
                Intent appLaunchIntent = new Intent(getApplicationContext(), WebViewActivity.class);
                appLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                appLaunchIntent.putExtra("url", urlToOpen);
                appLaunchIntent.putExtra("domain", domaintoSearch);
                appLaunchIntent.putExtra("OpenActivityFromNotification", true);

                startActivity(appLaunchIntent);
            }
        }
    }

}
