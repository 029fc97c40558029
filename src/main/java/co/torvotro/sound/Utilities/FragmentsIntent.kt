/*
 * Keeps one shared value per kind of item in a single process-wide object, so any code can set a
 * field and later read it. Values stay until they are overwritten. The setters carry @JvmName
 * because each var already generates a JVM setter with the same name and signature, and the two
 * would clash.
 */
package co.torvotro.sound.Utilities

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Genres.Genre
import co.torvotro.sound.DataModel.Requests.Request
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel

// -- INTENTS FOR FRAGMENTS WITH RECYCLERVIEWS --

object FragmentsIntent {
    /**
     * Starts empty and has only its generated property setter.
     */
    var sectionTypeIntent = ""
    var playListIntent: Data? = null
    var albumIntent: Data? = null
    var featuredIntent: Data? = null
    var offlineAlbumIntent: AlbumModel? = null
    var genreIntent: Genre? = null
    var artistIntent: Int? = null
    var offlineArtistIntent: ArtistModel? = null
    var requestIntent: Request? = null

    @JvmName("playListIntentTo") fun setPlayListIntent(data: Data?) { playListIntent = data }
    @JvmName("albumIntentTo") fun setAlbumIntent(data: Data?) { albumIntent = data }
    @JvmName("featuredIntentTo") fun setFeaturedIntent(data: Data?) { featuredIntent = data }
    @JvmName("offlineAlbumIntentTo") fun setOfflineAlbumIntent(album: AlbumModel?) { offlineAlbumIntent = album }
    @JvmName("artistIntentTo") fun setArtistIntent(id: Int?) { artistIntent = id }
    @JvmName("offlineArtistIntentTo") fun setOfflineArtistIntent(artist: ArtistModel?) { offlineArtistIntent = artist }
    @JvmName("requestIntentTo") fun setRequestIntent(request: Request?) { requestIntent = request }
}
