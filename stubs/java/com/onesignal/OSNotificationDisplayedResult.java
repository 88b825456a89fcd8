// Stand-in for the push service's SDK (not rebuilt here): the id of a posted notification.
package com.onesignal;

public class OSNotificationDisplayedResult {
    public int androidNotificationId;
}
