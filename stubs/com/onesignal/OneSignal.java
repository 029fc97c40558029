// Stand-in for OneSignal 3.x (com.onesignal:OneSignal) OneSignal: push SDK without a push service; keeps tags and the opened handler.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static final Map<String, String> TAGS = new ConcurrentHashMap<>();
    private static Builder initBuilder;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /**
     * Kept only in memory here; the SDK sends tags to its server.
     */
    public static void sendTag(String key, String value) {
        TAGS.put(key, value);
    }

    public static void deleteTag(String key) {
        TAGS.remove(key);
    }

    /**
     * Stand-in only (no push service here): hands an opened notification carrying title, body and
     * additionalData to the handler given at init, as the SDK does when the user taps a push.
     */
    public static void handleNotificationOpened(String title, String body, JSONObject additionalData) {
        if (initBuilder == null || initBuilder.openedHandler == null) {
            return;
        }
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.title = title;
        result.notification.payload.body = body;
        result.notification.payload.additionalData = additionalData;
        initBuilder.openedHandler.notificationOpened(result);
    }

    public static class Builder {
        final Context context;
        NotificationOpenedHandler openedHandler;
        OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        /**
         * Only stores this builder; the SDK's init also registers the device for push.
         */
        public void init() {
            initBuilder = this;
        }
    }
}
