package co.torvotro.sound.Utilities

object Consts {

        private const val API_VERSION = "api/v1/"

        const val BASE_URL = "http://media-api.example/"
        /**
         * Joined at compile time, so this is BASE_URL followed by "api/v1/", and any address built
         * from it keeps that version prefix.
         */
        const val BASE_API_URL = BASE_URL + API_VERSION

    // BroadCasts
    const val BROADCAST_USER_DATA_CHANGE = "BROADCAST_USER_DATA_CHANGE"

    const val PLAYLIST_EDIT_TRIGGER = "PLAYLIST_EDIT_TRIGGER"
    const val DELETE_TRIGGER = "DELETE_TRIGGER"
    const val COPY_PLAYLIST_TRIGGER = "COPY_PLAYLIST_TRIGGER"
    const val DELETE_SONG_TRIGGER = "DELETE_SONG_TRIGGER"

    // Keys
    const val NOTIFICATION_ID = "NOTIFICATION_ID"

    const val EDIT_PLAYLIST = "EDIT_PLAYLIST"
    const val IS_NEW = "IS_NEW"
    const val DELETE_PLAYLIST = "DELETE_PLAYLIST"
    const val PLAYLISTS_DATA = "PLAYLISTS_DATA"
    const val COPY_PLAYLIST = "COPY_PLAYLIST"
    const val CREATE_PLAYLIST = "CREATE_PLAYLIST"
    const val ADD_SONG = "ADD_SONG"
    const val USER_LOGIN_ONE = "USER_LOGIN_ONE"
    const val IS_SOUNDBOX = "IS_SOUNDBOX"
    const val ACCOUNT = "ACCOUNT"
    const val DELETE_SONG = "DELETE_SONG"
    const val VIEW = "VIEW"
    const val SONG_INDEX = "SONG_INDEX"

    const val SONG_INFO = "SONG_INFO"
    const val ALBUM_LIBRARY_ARRAY = "ALBUM_LIBRARY_ARRAY"
    const val ARTIST_LIBRARY_ARRAY = "ARTIST_LIBRARY_ARRAY"
    const val SONG_LIST = "SONG_LIST"

    // -- TAGS FOR SNACKBARS --

    const val PLAYLISTS = "PlayLists"
    /**
     * Section titles reuse these, for example the album section built from stored rows in
     * DataModelsConverter is titled with ALBUMS.
     */
    const val DOWNLOADS = "Downloads"
    const val ALBUMS = "Albums"
    const val ARTIST = "Artist"

    /** The setting `sound.server` (e.g. http://127.0.0.1:8080) points the app's own addresses at another server; unset keeps them. */
    fun server(url: String): String =
        System.getProperty("sound.server")?.let { url.replaceFirst(Regex("^https?://[^/]+"), it) } ?: url
}
