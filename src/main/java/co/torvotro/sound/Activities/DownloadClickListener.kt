/*
 * Handles the download button when Tools.isConnected is false, which is the value
 * ConnectionStatusConsumer sets while online. If the current song is not yet downloaded, it
 * requests external storage read and write permissions and calls activity.download once they are
 * granted. An already downloaded song only gets a bounce animation. When the flag is true, a toast
 * says downloading needs internet.
 */
package co.torvotro.sound.Activities

import android.view.View
import co.torvotro.sound.Player.PlayerUtilities.SongInfo
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

internal class DownloadClickListener(private val activity: MainActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (!Tools.isConnected) {
            if (!SongInfo.isDownloaded) {
                TedPermission.with(activity).setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        activity.download()
                    }

                    // A denial does nothing here beyond the denied message configured below.
                    override fun onPermissionDenied(deniedPermissions: List<String>) {

                    }
                })
                    .setDeniedMessage(activity.getString(R.string.rejectPermission))
                    .setPermissions(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    .check()
            } else view.startAnimation(
                Tools.getBounceAnimation(
                    activity,
                    R.anim.bouncing2
                )
            )
        } else {
            Tools.toast("error", activity.getString(R.string.canotDownloadNoIntenet), activity, true)
        }
    }
}
