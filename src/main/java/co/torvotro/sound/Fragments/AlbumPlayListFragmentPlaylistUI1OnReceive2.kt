package co.torvotro.sound.Fragments

import android.content.Context
import c.a.a.b_2
import c.a.a.f_2
import co.torvotro.sound.Utilities.PlaylistTools

internal class AlbumPlayListFragmentPlaylistUI1OnReceive2 (private val this_: AlbumPlayListFragmentPlaylistUI1, private val context: Context) :
    f_2.m_2 {

    override fun onClick(dialog: f_2, action: b_2) {
        // With no modified song nothing is deleted, but a null playlist id still throws.
        if (this_.fragment.modifiedSong?.id != null)
        PlaylistTools.deleteSongFromPlaylist(this_.playlistInt.id!!,this_.fragment.modifiedSong!!.id!!,context,"DELETE_SONG")
    }
}
