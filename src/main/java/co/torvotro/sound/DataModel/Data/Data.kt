package co.torvotro.sound.DataModel.Data

import android.os.Parcel
import android.os.Parcelable
import co.torvotro.sound.DataModel.Albums.Album
import co.torvotro.sound.DataModel.Artist.Artist
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One item of a section: a song, album, artist, playlist, featured card or ad. Every field defaults
 * to null. The first six keep their positions (path, id, title, hash, duration, type) because
 * callers pass them positionally. It travels in extras as its own JSON, the form Hawk stores it in.
 */
data class Data(
    val path: String? = null,
    val id: Int? = null,
    val title: String? = null,
    @SerializedName("hash")
    val hash: String? = null,
    val duration: String? = null,
    val type: String? = null,
    val name: String? = null,
    val artist: Artist? = null,
    val album: Album? = null,
    @SerializedName("album_id")
    val albumId: Int? = null,
    @SerializedName("artist_name")
    val artistName: String? = null,
    @SerializedName("release_date")
    val releaseDate: String? = null,
    val played: Int? = null,
    val url: String? = null,
    val size: String? = null,
    val bitrate: String? = null,
    @SerializedName("daily_played")
    val dailyPlayed: Int? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The whole object goes in as a single JSON string, so createFromParcel must read back exactly
     * one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<Data> {
        // Must mirror writeToParcel: one JSON string is read and parsed back into a Data.
        override fun createFromParcel(source: Parcel): Data = Gson().fromJson(source.readString(), Data::class.java)

        // Slots start null; the framework fills them through createFromParcel.
        override fun newArray(size: Int) = arrayOfNulls<Data>(size)
    }
}
