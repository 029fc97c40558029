// Stand-in for OneSignal 3.x (com.onesignal:OneSignal) OSNotification: a received push.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
