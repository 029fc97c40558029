// Stand-in for OneSignal 3.x (com.onesignal:OneSignal) OSNotificationOpenResult: the push a user opened.
package com.onesignal;

/**
 * Has no action field here, unlike the SDK's class.
 */
public class OSNotificationOpenResult {
    public OSNotification notification;
}
