package co.torvotro.sound.Utilities

import android.app.Application
import android.content.Intent
import co.torvotro.sound.Activities.SplashScreenActivity
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

/**
 * Opens the app from a tapped push notification. The notification's data names the screen
 * ("view": artist, album, playlist or request) and the item ("id"); the splash screen stores them
 * and MainActivity opens that screen.
 */
class NotificationOpenedHandler(private val app: Application) : OneSignal.NotificationOpenedHandler {
    override fun notificationOpened(result: OSNotificationOpenResult) {
        val data = result.notification.payload.additionalData
        val intent = Intent(app, SplashScreenActivity::class.java)
        // The start comes from an Application context rather than an Activity, and without a new
        // task flag startActivity throws there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When the payload has no additional data or lacks the key, the extra is null, so the
        // splash screen must accept a missing view and id.
        intent.putExtra(Consts.VIEW, data?.optString("view", null))
        intent.putExtra(Consts.NOTIFICATION_ID, data?.optString("id", null))
        app.startActivity(intent)
    }
}
