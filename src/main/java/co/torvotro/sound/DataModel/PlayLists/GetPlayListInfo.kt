/*
 * Gson model pairing one playlist with its list of home Section entries. Both are non-null by
 * default when their keys are absent.
 */
package co.torvotro.sound.DataModel.PlayLists

import com.google.gson.annotations.SerializedName
import co.torvotro.sound.DataModel.Home.Section

data class GetPlayListInfo(
    @SerializedName("playlist")
    val playlist: Playlists? = Playlists(),
    @SerializedName("sections")
    val sections: ArrayList<Section> = arrayListOf()
)
