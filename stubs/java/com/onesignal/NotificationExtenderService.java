// Stand-in for the push service's SDK (a push service is not rebuilt here): the service that the
// app extends. A received payload (the intent's "json_payload": title, body, launchURL,
// additionalData) goes to onNotificationProcessing; displayNotification posts a real
// notification with the settings' extender applied and returns its id.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {

    private static final String CHANNEL_ID = "push";
    private static int lastNotificationId;

    private OSNotificationReceivedResult current;

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String json = intent == null ? null : intent.getStringExtra("json_payload");
        if (json != null) {
            try {
                JSONObject payloadJson = new JSONObject(json);
                OSNotificationPayload payload = new OSNotificationPayload();
                payload.title = payloadJson.optString("title", null);
                payload.body = payloadJson.optString("body", null);
                payload.launchURL = payloadJson.optString("launchURL", null);
                payload.additionalData = payloadJson.optJSONObject("additionalData");
                current = new OSNotificationReceivedResult();
                current.payload = payload;
                // The return value is ignored. The push service's SDK posts its own notification
                // when this returns false, but this stub posts one only when the subclass calls
                // displayNotification.
                onNotificationProcessing(current);
            } catch (JSONException e) {
                android.util.Log.e("NotificationExtender", "Bad payload", e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    protected OSNotificationDisplayedResult displayNotification(OverrideSettings settings) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(current.payload.title)
                .setContentText(current.payload.body)
                .setAutoCancel(true);
        if (settings != null && settings.extender != null) {
            builder.extend(settings.extender);
        }
        OSNotificationDisplayedResult result = new OSNotificationDisplayedResult();
        result.androidNotificationId = ++lastNotificationId;
        manager.notify(result.androidNotificationId, builder.build());
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
