/*
 * For each incoming push, shows the notification through OneSignal with NotificationColorExtender
 * attached and logs the Android notification id it gets back.
 */
package com.almevia.chineoapp.Utils;

import android.util.Log;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class OneSignalBackgroundNotification extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {

        // Change notification color to match the app's Theme
        NotificationExtenderService.OverrideSettings modifier = new NotificationExtenderService.OverrideSettings();
        modifier.extender = new NotificationColorExtender(this);
        // displayNotification shows the notification at once with the override applied.
        Log.d("OneSignalExample", "Notification displayed with id: " + displayNotification(modifier).androidNotificationId);


        return false;
    }

}
