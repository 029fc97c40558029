/*
 * Keeps playlist state in process-wide mutable fields: the current index, the session's songs, and
 * lists of Data and SongModel records.
 */
package co.torvotro.sound.Player.PlayerUtilities

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Songs.Song
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel

import java.util.ArrayList

object PlayerManagerTools {

    var currentPlayListIndex = 0
    var sessionPlayList = ArrayList<Song>()
    var currentPlayListIdS = ArrayList<Data>()
    var currentPlayListIdSDownload: ArrayList<SongModel> = ArrayList<SongModel>()
    @JvmName("currentPlayListIdSOf") fun getCurrentPlayListIdS(): ArrayList<Data> = currentPlayListIdS
    @JvmName("currentPlayListIdSDownloadOf") fun getCurrentPlayListIdSDownload(): ArrayList<SongModel> = currentPlayListIdSDownload
    @JvmName("currentPlayListIndexTo") fun setCurrentPlayListIndex(index: Int) { currentPlayListIndex = index }

}
