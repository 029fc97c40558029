package co.torvotro.sound.DataModel.Home

import co.torvotro.sound.DataModel.Data.Data

/**
 * One titled group of items; type names the layout (see Utilities/SectionsType.kt).
 */
data class Section(
    val title: String? = null,
    val type: String? = null,
    val data: ArrayList<Data>? = null
)
