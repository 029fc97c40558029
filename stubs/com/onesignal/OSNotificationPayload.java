// Stand-in for OneSignal 3.x (com.onesignal:OneSignal) OSNotificationPayload: a push's content and its custom data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String title;
    public String body;
    public JSONObject additionalData;
}
