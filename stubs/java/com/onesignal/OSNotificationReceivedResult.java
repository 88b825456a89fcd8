// Stand-in for the push service's SDK (not rebuilt here): a notification as it is received.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
