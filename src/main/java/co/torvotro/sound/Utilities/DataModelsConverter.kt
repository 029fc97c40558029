/*
 * Translates between network data classes, Realm tables and the generic Data items used for list
 * sections. Saving a song builds an album row, which nests its own artist row, and a separate
 * artist row, each stamped with the current time in seconds. Reading a stored song rebuilds album
 * and artist objects and derives file and cover paths from Paths plus the stored hashes. Null
 * inputs are read with safe calls throughout, so missing values come through as null, or as the
 * text "null" inside built paths.
 */
package co.torvotro.sound.Utilities

import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Artist.Artist
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.Home.Section
import co.torvotro.sound.DataModel.Songs.Extra
import co.torvotro.sound.DataModel.Songs.Song
import co.torvotro.sound.RealmDataBase.RealmDataTables.AlbumModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.ArtistModel
import co.torvotro.sound.RealmDataBase.RealmDataTables.SongModel

import io.realm.RealmResults

import java.util.ArrayList
import java.util.concurrent.TimeUnit

object DataModelsConverter {

    // -- CONVERSIONS OF DATA TO REALM TABLES --

    private fun convertAlbumDataToAlbumRealmObject(album: Album?, artist: Artist?): AlbumModel {
        val id = album?.id
        val path = album?.path
        val title = album?.title
        val hash = album?.hash
        val releaseDate = album?.releaseDate
        // Truncates to whole seconds, for example 90,999 ms becomes 90 s, the unit
        // SongModel.createdDate expects.
        val createdDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val artistModel = convertArtistDataToRealmObject(artist)
        // Only id may stay null, and missing text fields become empty strings. The artist row is
        // built first, so the album carries one even when artist is null.
        return AlbumModel(id, path ?: "", title ?: "", hash ?: "", createdDate, releaseDate ?: "", artistModel)
    }

    fun convertArtistDataToRealmObject(artist: Artist?): ArtistModel {
        val id = artist?.id
        val path = artist?.path
        val name = artist?.name
        val hash = artist?.hash
        val createdDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return ArtistModel(id, path ?: "", name ?: "", createdDate, hash ?: "")
    }

    fun convertSongDataToRealmSongObject(song: Song?): SongModel {
        // Song Data
        val id = song?.id
        val hash = song?.hash
        // A missing album or song yields the literal text "null" here, because Kotlin string
        // templates print null that way, for example albumsPath + "null/abc".
        val path = "${Paths.albumsPath}${song?.album?.hash}/${song?.hash}"
        val title = song?.title
        val duration = song?.duration
        val youtubeLink = song?.extra?.youtubeUrl
        // Album Data
        val createdDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // The artist is converted twice, once nested in the album and once for the song, giving
        // two separate ArtistModel objects with the same id.
        val albumModel = convertAlbumDataToAlbumRealmObject(song?.album, song?.artist)
        val artistModel = convertArtistDataToRealmObject(song?.artist)

        // extra is not passed, so it keeps its default of null.
        return SongModel(id, hash, path, title, duration, youtubeLink, artistModel, albumModel, createdDate)
    }

    // -- CONVERSIONS OF REALM SONG MODEL TO DATA MODELS --

    fun convertSongModelToData(model: SongModel?): Data {
        // Same layout as the saved path: albums folder, then album hash, then song hash.
        val path = "${Paths.albumsPath}${model?.album?.hash}/${model?.hash}"
        val id = model?.id
        val title = model?.title
        val hash = model?.hash
        val artist = convertSongModelArtistToArtist(model)
        val album = convertSongModelAlbumToAlbum(model)
        val duration = model?.duration
        val album_id = model?.album?.id

        return Data(path, id, title, hash = hash, artist = artist, album = album, duration = duration, albumId = album_id)
    }

    fun convertSongModelToSong(model: SongModel?): Song {
        // Unlike convertSongModelToData, this returns an empty path when either hash is null
        // rather than embedding "null".
        val path = if (model?.hash != null)
            if (model.album?.hash != null)
                "${Paths.albumsPath}${model.album?.hash}/${model.hash}"
            else ""
        else ""
        val id = model?.id
        val title = model?.title
        val hash = model?.hash
        val duration = model?.duration
        val artist = convertSongModelArtistToArtist(model)
        val album = convertSongModelAlbumToAlbum(model)
        val youtubeUrl = model?.youtubeLink
        // Only the YouTube link comes from storage; the other two Extra fields get fixed values.
        val extra = Extra(youtubeUrl,false,null)
        return Song(path, id, title, hash, duration, extra = extra, album = album, artist = artist)
    }

    private fun convertSongModelAlbumToAlbum(model: SongModel?): Album {
        // Full-size cover path, while the album section built from stored rows uses the small
        // cover.
        val path = "${Paths.albumsPath}${model?.album?.hash}/Cover/original"
        val id_album = model?.album?.id
        val title_album = model?.album?.title
        val hash_album = model?.album?.hash
        val release_date_album = model?.album?.releaseDate
        // The artist id comes from the song's artist row, not from the album's own nested artist.
        val artist_id_album = model?.artist?.id
        val artist_album = convertSongModelArtistToArtist(model)
        return Album(path = path, id = id_album, title = title_album, hash = hash_album, releaseDate = release_date_album, artistId = artist_id_album, artist = artist_album)
    }

    private fun convertSongModelArtistToArtist(model: SongModel?): Artist {
        val path = "${Paths.artistPath}${model?.artist?.hash}/small"
        val id = model?.artist?.id
        val name = model?.artist?.name
        val hash = model?.artist?.hash
        return Artist(path, id, name, hash)
    }

    // -- CONVERSIONS OF Song TO Data --

    fun convertSongToData(song: Song?): Data {
        val id = song?.id
        val path = song?.path
        val title = song?.title
        val hash = song?.hash
        val artist = song?.artist
        val album = song?.album
        // The path is copied unchanged and the duration is not carried over.
        return Data(path, id, title, hash, artist = artist, album = album)
    }

    // -- CONVERSIONS OF ARRAY LIST OF Realm DATA MODEL TO HOME FRAG DATA --

    fun convertAlbumModelToSection(results: RealmResults<AlbumModel>?): Section {
        val albumList: ArrayList<Data> = ArrayList()
        // A null result set gives a section with an empty list.
        results?.forEach {
            val id = it.id
            val title = it.title
            val hash = it.hash
            val release_date = it.releaseDate
            // Built per row, for example albumsPath + "h1/Cover/small" for an album with hash h1.
            val path = "${Paths.albumsPath}${it.hash}/Cover/small"
            val artist_id = it.artist?.id
            val artist_name = it.artist?.name
            val artist_hash = it.artist?.hash
            val artist = Artist(id = artist_id, name = artist_name, hash = artist_hash)
            val album = Album(id = it.id, title = it.title, hash = it.hash, releaseDate = it.releaseDate)
            albumList.add(Data(path, id, title, hash, album = album, artist = artist, releaseDate = release_date))
        }
        return Section(Consts.ALBUMS, "album_list", albumList)
    }

    fun convertSongModelToSection(results: RealmResults<SongModel>?): Section {
        val songList: ArrayList<Data> = ArrayList()
        results?.forEach {
            val id = it.id
            val title = it.title
            val hash = it.hash
            val duration = it.duration
            val artist_id = it.artist?.id
            val artist_name = it.artist?.name
            val artist_hash = it.artist?.hash
            val artist = Artist(id = artist_id, name = artist_name, hash = artist_hash)
            val album_id = it.album?.id
            val album_hash = it.album?.hash
            val album_title = it.album?.title
            val album_release_date = it.album?.releaseDate
            val album = Album(id = album_id, title = album_title, hash = album_hash, releaseDate = album_release_date)
            // No path is set, so song items in this section carry none.
            songList.add(Data(id = id, title = title, hash = hash, duration = duration, artist = artist, album = album))
        }
        return Section("Songs", "song_list_2", songList)
    }


    // -- CONVERSIONS OF SINGLE DATA MODELS TO Data --

    fun convertAlbumToData(album: Album?): Data {
        val path = album?.path
        val id = album?.id
        val title = album?.title
        // artistName and artist.name hold the same value, while the artist id is read from
        // album.artistId rather than from the nested artist.
        val name = album?.artist?.name
        val artist_path = album?.artist?.path
        val artist_id = album?.artistId
        val artist_name = album?.artist?.name
        val artist_hash = album?.artist?.hash
        val artist = Artist(path = artist_path, id = artist_id, name = artist_name, hash = artist_hash)
        val release_date = album?.releaseDate
        return Data(path, id, title, artistName = name, artist = artist, releaseDate = release_date)
    }

    fun convertArtistToData(artist: Artist?): Data {
        val id = artist?.id
        val name = artist?.name
        val path = artist?.path
        return Data(path = path, id = id, artistName = name)
    }

    /**
     * Wraps any list as a section with the fixed layout key "song_list", titled by type.
     */
    fun convertDataToSections(list: ArrayList<Data>, type: String): Section {
        return Section(type, "song_list", list)
    }
}
