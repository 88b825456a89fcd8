// Stand-in for the push service's SDK (not rebuilt here): what an opened notification hands the app.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
