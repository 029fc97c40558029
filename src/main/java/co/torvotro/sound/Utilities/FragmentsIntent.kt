package co.torvotro.sound.Utilities

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Genres.Genre
import co.torvotro.sound.DataModel.Requests.Request
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel

// -- INTENTS FOR FRAGMENTS WITH RECYCLERVIEWS --

object FragmentsIntent {
    /**
     * Process-wide holders for values passed between fragments; they are not cleared here, so a
     * stale value remains until it is overwritten.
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
}
