// Stand-in for the push service's SDK (not rebuilt here): one notification.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
