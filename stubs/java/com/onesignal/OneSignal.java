// Stand-in for the push service's SDK (a push service is not rebuilt here): init keeps the
// settings that the app builds, among them the handler for opened notifications, and
// handleNotificationOpen hands an opened notification to that handler.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private static Builder settings;

    private OneSignal() {
    }

    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** What the push service does when the user opens a notification: the app's handler gets it. */
    public static void handleNotificationOpen(OSNotificationPayload payload) {
        if (settings == null || settings.openedHandler == null) {
            return;
        }
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = payload;
        settings.openedHandler.notificationOpened(result);
    }

    public static final class Builder {
        NotificationOpenedHandler openedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        /** The stand-in shows no notification itself, so how it would show one is not kept. */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /** The stand-in keeps no subscription, so this setting is not kept. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            settings = this;
        }
    }
}
