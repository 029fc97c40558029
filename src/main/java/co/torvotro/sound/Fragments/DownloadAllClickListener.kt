/*
 * Starts a bulk download of an album's songs after a bounce animation and a storage permission
 * check. Once read and write storage access is granted, each song with an id that is missing from
 * the local database and absent from the shared Tools.songsListIds is queued in Realm and appended
 * to that list. The bottom bar badge then shows the list size, and if no downloader is flagged as
 * running, the flag is set and the download manager starts on the list's first id.
 */
package co.torvotro.sound.Fragments

import android.view.View
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentAlbumPlaylistBinding
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

internal class DownloadAllClickListener (private val binding: FragmentAlbumPlaylistBinding, private val fragment: AlbumPlayListFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Without a context neither the animation nor the permission request can be built, so the
        // click does nothing.
        if (fragment.context != null) {
            view?.startAnimation(Tools.getBounceAnimation(fragment.context!!, R.anim.bouncing))
            TedPermission.with(fragment.context).setPermissionListener(object : PermissionListener{
                override fun onPermissionGranted() {
                    if (!Tools.isConnected) {
                        // Queue every album song that is neither stored nor already queued
                        for (data in fragment.albumSongs) {
                            if (data.id != null && fragment.realmUtils?.checkSongInDatabase(data.id!!) == null && Tools.songsListIds?.contains(data.id!!) == false) {
                                fragment.realmUtils?.addToDownlandQueue(data.id!!)
                                Tools.songsListIds?.add(data.id!!)
                            }
                        }
                        // The badge counts the whole shared list, so ids queued earlier are
                        // included: 3 already queued plus 5 new from this album shows 8.
                        if (Tools.songsListIds != null && Tools.songsListIds!!.isNotEmpty()) {
                            Tools.downloadBottomBarTab?.setBadgeCount(Tools.songsListIds!!.size)
                            // A downloader already flagged as running is not started again; only
                            // the list and the badge change.
                            if (!Tools.isDownloaderRunning) {
                                Tools.toast( "warning", "Downloading ...", fragment.context,
                                    false)
                                Tools.isDownloaderRunning = true
                                if (Tools.songsListIds != null && Tools.songsListIds!!.size > 0) {
                                    fragment.downloadManager?.downloadSongs(Tools.songsListIds!![0])
                                }
                            }
                        }
                    } else {
                        Tools.toast( "error", "Can't download this song, No internet Connection", fragment.context,
                            true)
                    }
                }

                // Denial gets no handling in this listener; the denied message set below is left
                // to TedPermission.
                override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
                }
            }).setDeniedMessage(fragment.getString(R.string.rejectPermission)).setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE).check()
        }
    }
}
