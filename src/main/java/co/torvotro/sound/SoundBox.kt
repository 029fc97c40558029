package co.torvotro.sound

import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import co.torvotro.sound.DownLoader.DownloadManager
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.RealmDataBase.SoundBoxRealmMigration
import co.torvotro.sound.Utilities.NotificationOpenedHandler
import co.torvotro.sound.Utilities.Tools

import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk

import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * this is the Application class that initializes the libraries
 * used throughout the application process
 */
class SoundBox : Application() {
    /**
     * Fetched on first access, not at application start.
     */
    val realmUtils: RealmUtils by lazy {
        RealmUtils.getRealmUtilsInstance()
    }

    override fun onCreate() {
        super.onCreate()

        //initialize the key-value storage library
        Hawk.init(this).build()

        //initialize realm
        Realm.init(this)

        //allow vector drawables from resources on older android versions
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        //initialize online push notification
        OneSignal.startInit(this).apply {
            // Notifications that arrive while the app is in the foreground are still shown as
            // notifications.
            inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            setNotificationOpenedHandler(NotificationOpenedHandler(this@SoundBox))
            // Drops the push subscription when the user disables notifications.
            unsubscribeWhenNotificationsAreDisabled(true)
        }.init()


        //check if external storage is available before preparing the albums and artists folders
        if (Tools.isExternalStorageReadable() && Tools.isExternalStorageWritable()) if (DownloadManager.getInstance(this).checkAlbumsArtistsFolders()) DownloadManager(this).isAlbumsArtistsFolders = (
            true
        )


        //initialize the download library with database support and one minute timeouts
        PRDownloader.initialize(
            applicationContext, PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(60000)
                .setConnectTimeout(60000)
                .build()
        )


        //realm schema version 3 with its migration
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder().schemaVersion(3L)
                .migration(SoundBoxRealmMigration()).build()
        )


        // Any exception in this block is swallowed. USER_LOGIN_ONE is stored last, so a failure
        // leaves it unset and registration runs again on the next launch.
        try {

            //register a logged in user once with the notification and analytics services
            val user = Tools.user()
            // Runs once per install, and only for a stored user with an id. The Hawk marker blocks
            // repeats, so Hawk must already be initialised above.
            if (!Hawk.contains("USER_LOGIN_ONE") && user?.id != null) {
                //set a tag to the user id in one signal to reach the user by id
                OneSignal.sendTag("user_id", user.id.toString())

                //set user id in firebase to track registered users by id
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                val bundle = Bundle()
                mFirebaseAnalytics.setUserId(user.id.toString())
                mFirebaseAnalytics.logEvent("user_id", bundle)

                //set user id in firebase crashlytics crash report
                val mFirebaseCrash = FirebaseCrashlytics.getInstance()
                // Crashlytics gets the id only when the user also has a username. Analytics and
                // OneSignal get it either way.
                if (user.username != null) {
                    mFirebaseCrash.setUserId(user.id.toString())
                }
                // Marks registration done. Only the key's presence is checked, never its value.
                Hawk.put("USER_LOGIN_ONE", "USER_LOGIN_ONE")
            }
        } catch (e: Exception) {
        }
    }
}
