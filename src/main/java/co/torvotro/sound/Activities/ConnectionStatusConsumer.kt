/*
 * Reacts to each online/offline Boolean by updating the activity's connectionText banner and the
 * shared Tools.isConnected flag. Online shows a connected message for 2000 ms, then hides it and
 * downloads queued songs through downlandManager. Offline leaves a no-connection message on an
 * offline background.
 */
package co.torvotro.sound.Activities

import android.os.Handler
import android.view.View
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import io.reactivex.functions.Consumer

internal class ConnectionStatusConsumer(private val activity: MainActivity) :
    Consumer<Boolean> {
    override fun accept(isOnline: Boolean) {
        with(activity.binding) {
            if (isOnline) {
                // Here false means online, which is the state DownloadClickListener requires
                // before it allows a download.
                Tools.isConnected = false
                connectionText.text = activity.getString(R.string.connected)
                connectionText.visibility = View.VISIBLE
                connectionText.setBackgroundResource(R.drawable.oval_background)
                Handler().postDelayed({
                    connectionText.visibility = View.GONE
                    // If realmUtils is null when the delay fires, the banner still hides but no
                    // queued download starts.
                    val realmUtilities = activity.realmUtils ?: return@postDelayed
                    realmUtilities.downloadSongsInDownlandQueue(
                        activity.downlandManager
                    )
                }, 2000)
            } else {
                Tools.isConnected = true
                connectionText.text = activity.getString(R.string.no_internet_connection)
                connectionText.visibility = View.VISIBLE
                connectionText.setBackgroundResource(R.drawable.oval_background_offline)
            }
        }
    }
}
