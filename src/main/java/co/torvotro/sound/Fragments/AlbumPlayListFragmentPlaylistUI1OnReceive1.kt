package co.torvotro.sound.Fragments

import android.content.Context
import c.a.a.b_2
import c.a.a.f_2
import co.torvotro.sound.Utilities.PlaylistTools

internal class AlbumPlayListFragmentPlaylistUI1OnReceive1 (private val this_: AlbumPlayListFragmentPlaylistUI1, private val context: Context) :
    f_2.m_2 {

    override fun onClick(dialog: f_2, action: b_2) {
        // Any dialog action deletes the playlist, since the action is never checked. The id is
        // passed as it stands, even if null.
        PlaylistTools.deletePlaylist(context,"DELETE_PLAYLIST", this_.playlistInt.id)
    }
}
