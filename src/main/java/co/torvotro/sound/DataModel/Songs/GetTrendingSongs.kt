/*
 * Wraps a trending-songs response as a list of Data items, empty when the key is absent.
 */
package co.torvotro.sound.DataModel.Songs

import com.google.gson.annotations.SerializedName

import co.torvotro.sound.DataModel.Data.Data

data class GetTrendingSongs(
    @SerializedName("songs")
    val songs: ArrayList<Data> = arrayListOf()
)
