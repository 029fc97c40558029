package co.torvotro.sound.DataModel.User

import co.torvotro.sound.DataModel.Home.Section

/**
 * Response of "user": a user's public profile (the playlist owner's form) and its sections.
 */
data class GetUserInfo(
    val user: co.torvotro.sound.DataModel.PlayLists.User? = null,
    val sections: ArrayList<Section> = arrayListOf()
)
