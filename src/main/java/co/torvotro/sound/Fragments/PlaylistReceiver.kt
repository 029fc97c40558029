/*
 * Broadcast receiver tied to one AlbumPlayListFragment and an optional playlist Data, handling
 * playlist actions for that fragment. Each broadcast first copies its playlist and song extras
 * onto the fragment, then dispatches on the "PlayLists" string to edit, reload, add or remove a
 * song, or open a confirmation dialog for copying or deleting. The branches read the fragment
 * fields just written, so the copy must come before the dispatch. Most actions apply only to a
 * playlist whose type is "private". Delete confirmations hand this receiver to DeleteCallback or
 * DeleteSongCallback, which read back its playlist and fragment.
 */
package co.torvotro.sound.Fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.PlaylistTools
import co.torvotro.sound.Utilities.Tools

internal class PlaylistReceiver(private val albumFragment: AlbumPlayListFragment, private val playlistData: Data?) : BroadcastReceiver() {

    // Read by DeleteCallback and DeleteSongCallback, which run only for a playlist with an id.
    val playlistInt: Data get() = playlistData!!
    /**
     * Exposes the bound fragment to code that holds only the receiver.
     */
    val fragment: AlbumPlayListFragment get() = albumFragment

    override fun onReceive(context: Context?, intent: Intent?) {
        albumFragment.run {
            // Both fields are overwritten on every broadcast, so a broadcast lacking an extra
            // resets that field to null.
            newPlaylist = intent?.getParcelableExtra("PLAYLISTS_DATA")
            modifiedSong = intent?.getParcelableExtra("SONG_INFO")
        }

        // A null intent or an unknown action matches no branch, leaving only the field updates
        // above.
        when (intent?.getStringExtra("PlayLists")) {
            "PLAYLIST_EDIT_TRIGGER" -> if (playlistData?.type == "private") albumFragment.editPlaylist(playlistData)
            "EDIT_PLAYLIST" -> if (playlistData?.id != null && playlistData.type.equals("private")) {
                // Reloads the playlist UI from the newly received playlist data, keyed by the
                // existing playlist id.
                albumFragment.loadUIForPlaylist(albumFragment.newPlaylist, null, playlistData.id, true)
            }
            "ADD_SONG" -> when {
                // Needs both a song and a typed playlist; playlists of any type other than
                // "private" are ignored.
                albumFragment.modifiedSong != null && playlistData?.type != null -> when {
                    playlistData.type.equals("private") -> {
                        // When the received playlist has an image path, its colour is taken from
                        // that image.
                        if (albumFragment.newPlaylist?.path != null) {
                            if (albumFragment.newPlaylist?.path != null) albumFragment.getColorFromImage(albumFragment.newPlaylist?.path!!)
                        }

                        // An empty adapter triggers a full reload instead of an insert; with 0
                        // items and an id, loadPlaylist runs, with 3 items the song is appended. A
                        // null adapter compares null to 0, takes the else branch, and the ?. call
                        // there does nothing.
                        if (albumFragment.superSectionAdapter?.sectionItemsCount == 0 && playlistData.id != null) {
                            albumFragment.loadPlaylist(playlistData.id, "private")
                        } else if (albumFragment.modifiedSong != null) {
                            albumFragment.superSectionAdapter?.addSongToPlaylist(albumFragment.modifiedSong!!)
                        }
                    }
                }
            }
            "COPY_PLAYLIST_TRIGGER" -> {
                // Copying needs a user with both token and id; unlike deletion, it runs for any
                // playlist type.
                val user = Tools.user()
                if (user?.token != null && user.id != null && context != null) {
                    if (playlistData?.id != null) {
                        // The copy request is sent only from the positive button, tagged
                        // "COPY_PLAYLIST".
                        Tools.materialDialog(
                            albumFragment.activity as Context, context.getString(R.string.copy_playlist),
                            "${albumFragment.getString(R.string.you_are_copy)} ${albumFragment.playlistInfo?.title}\n${context.getString(R.string.are_you_sure)}",
                            context.getString(R.string.yes), context.getString(R.string.no)
                        )
                            .onPositive { _, _ ->
                                PlaylistTools.copyPlaylist(user.token, user.id, playlistData.id,
                                    context, "COPY_PLAYLIST")
                            }.show()
                    }
                }
            }
            "DELETE_TRIGGER" -> {
                // Deletion is offered only for a private playlist with both id and title, which
                // DeleteCallback relies on.
                if (context != null && playlistData?.id != null && playlistData.title != null && playlistData.type == "private") {
                    Tools.materialDialog(
                        albumFragment.activity as Context, context.getString(R.string.remove_playlist),
                        "${context.getString(R.string.delete)} ${playlistData.title}\n${context.getString(R.string.are_you_sure)}",
                        context.getString(R.string.yes), context.getString(R.string.no)
                    )
                        .onPositive(DeleteCallback(this, context))
                        .show()
                }
            }
            "DELETE_SONG_TRIGGER" -> {
                if (context != null && playlistData?.id != null && playlistData.title != null && playlistData.type == "private") {
                    // The song needs both a title, shown in the message, and an id before the
                    // dialog opens.
                    if (albumFragment.modifiedSong?.title != null) {
                        if (albumFragment.modifiedSong?.id != null) {
                            Tools.materialDialog(
                                albumFragment.activity as Context, context.getString(R.string.remove_playlist),
                                "${context.getString(R.string.delete)} ${albumFragment.modifiedSong?.title} ${context.getString(R.string.from)} ${playlistData.title}" +
                                        "\n${context.getString(R.string.are_you_sure)}", context.getString(R.string.yes),
                                context.getString(R.string.no)
                            )
                                .onPositive(DeleteSongCallback(this, context))
                                .show()
                        }
                    }
                }

            }
            "DELETE_SONG" -> if (playlistData?.type == "private") {
                if (playlistData.id != null && albumFragment.modifiedSong != null) {
                    // The song is removed from the adapter first, then the UI is reloaded from the
                    // received playlist.
                    albumFragment.superSectionAdapter?.removeSongFromPlaylist(albumFragment.modifiedSong!!)
                    albumFragment.loadUIForPlaylist(albumFragment.newPlaylist, null, playlistData.id, true)
                }
            }
        }
    }
}
