/*
 * Defines the string keys that name kinds of home content sections, such as lists and cards. As
 * const values they can serve as when-branch labels and be compared against section type strings.
 */
package co.torvotro.sound.Utilities

object SectionsType{
    const val PlaylistList            = "playlist_list"
    const val LocalRecentSongs        = "local_recent_songs"
    const val ArtistList              = "artist_list"
    const val FeaturedCard            = "featured_card"
    const val AlbumList               = "album_list"
    const val SongList                = "song_list"
    const val SongList2               = "song_list_2"
    const val PlayListCard            = "playlist_card"
    const val Ad_Card                 = "ad_card"
    const val AlbumCard               = "album_card"
    const val ArtistCard              = "artist_card"
}
