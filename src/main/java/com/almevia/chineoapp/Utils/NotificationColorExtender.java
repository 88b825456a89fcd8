package com.almevia.chineoapp.Utils;

import androidx.core.app.NotificationCompat;

import java.math.BigInteger;

class NotificationColorExtender implements NotificationCompat.Extender {
    final OneSignalBackgroundNotification notification;

    NotificationColorExtender(OneSignalBackgroundNotification notification) {
        this.notification = notification;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder notificationBuilder) {
        // Sets the notification color
        notificationBuilder.setColor(new BigInteger("FFF08533",16).intValue()); // Accent color

        return notificationBuilder;
    }

}
