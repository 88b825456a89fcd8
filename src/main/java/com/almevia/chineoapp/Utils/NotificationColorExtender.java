/*
 * Tints the notifications built by OneSignalBackgroundNotification with the app's accent colour.
 * The service itself serves as the Context for the colour lookup.
 */
package com.almevia.chineoapp.Utils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.almevia.chineoapp.R;

class NotificationColorExtender implements NotificationCompat.Extender {
    final OneSignalBackgroundNotification notification;

    NotificationColorExtender(OneSignalBackgroundNotification notification) {
        this.notification = notification;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder notificationBuilder) {
        // Sets the notification color
        notificationBuilder.setColor(ContextCompat.getColor(notification, R.color.colorAccent)); // Accent color

        // The same builder is returned so its build can go on.
        return notificationBuilder;
    }

}
