// Stand-in for the push service's SDK (not rebuilt here): what a notification carries.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public String launchURL;
    public JSONObject additionalData;
}
