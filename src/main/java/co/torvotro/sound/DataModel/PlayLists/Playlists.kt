/*
 * Gson model of a playlist that is Parcelable by round-tripping through JSON. writeToParcel stores
 * it as one string and CREATOR parses that string back, so every field must stay
 * Gson-serializable.
 */
package co.torvotro.sound.DataModel.PlayLists

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import co.torvotro.sound.DataModel.Songs.Extra

data class Playlists(
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("hash")
    val hash: String? = "",
    @SerializedName("disk")
    val disk: Any? = Any(),
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("user")
    val user: User? = User(),
    @SerializedName("extra")
    val extra: Extra? = null
)
    : Parcelable {
    override fun describeContents() = 0

    /**
     * The whole object goes into one string, so createFromParcel must read exactly one string
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object CREATOR : Parcelable.Creator<Playlists> {
        // A fresh default Gson parses that string, matching the default Gson used when writing.
        override fun createFromParcel(source: Parcel): Playlists = Gson().fromJson(source.readString(), Playlists::class.java)

        override fun newArray(size: Int) = arrayOfNulls<Playlists>(size)
    }
}
