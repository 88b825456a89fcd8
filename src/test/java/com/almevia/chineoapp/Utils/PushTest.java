/*
 * Robolectric tests of push handling. Notification opens are passed straight to
 * OneSignal.handleNotificationOpen, and the activity started on the application context is
 * inspected. Received notifications are delivered by starting OneSignalBackgroundNotification with
 * a JSON payload, and the tests then read what the shadow NotificationManager holds. The open
 * helper first asserts that the running application is AnalyticsApplication.
 */
package com.almevia.chineoapp.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.almevia.chineoapp.WebViewActivity;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Returns the next activity started on the application context after the open, or null if none
     * started; it reads the application's shadow because no activity is running in these tests.
     */
    static Intent open(OSNotificationPayload payload) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AnalyticsApplication);
        OneSignal.handleNotificationOpen(payload);
        return shadowOf(app).getNextStartedActivity();
    }

    /** An opened notification with a launch URL opens it in the browser. */
    @Test
    public void launchUrlOpensInTheBrowser() {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.launchURL = "https://www.joom.com/sale";
        Intent started = open(payload);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(payload.launchURL), started.getData());
    }

    /** Notification data opens WebViewActivity flagged as from a notification; no data gives null extras. */
    @Test
    public void dataOpensWebViewActivity() throws Exception {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.additionalData = new JSONObject().put("urlToOpen", "https://www.joom.com/a")
                .put("domainOfUrl", "Joom");
        Intent started = open(payload);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.joom.com/a", started.getStringExtra("url"));
        assertEquals("Joom", started.getStringExtra("domain"));
        assertTrue(started.getBooleanExtra("OpenActivityFromNotification", false));

        // An empty payload has neither a launch URL nor additional data and is still expected to
        // open WebViewActivity, only without url or domain extras.
        started = open(new OSNotificationPayload());
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertNull(started.getStringExtra("url"));
        assertNull(started.getStringExtra("domain"));
    }

    /** A received notification is posted in the accent colour. */
    @Test
    public void backgroundNotificationGetsTheAccentColour() {
        Context app = RuntimeEnvironment.getApplication();
        // The json_payload extra carries the title and body that the service is expected to post.
        Intent received = new Intent(app, OneSignalBackgroundNotification.class)
                .putExtra("json_payload", "{\"title\":\"Sale\",\"body\":\"Today only\"}");
        // create followed by startCommand (flags 0, start id 1) drives the service through the
        // lifecycle the system would give it.
        Robolectric.buildService(OneSignalBackgroundNotification.class, received).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, so a second post for the same payload would fail
        // here.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(0xFFF08533, shadowOf(manager).getAllNotifications().get(0).color);
    }
}
