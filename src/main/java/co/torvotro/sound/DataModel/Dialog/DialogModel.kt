package co.torvotro.sound.DataModel.Dialog

/**
 * One row of a bottom-sheet menu: its text and a drawable resource id.
 */
data class DialogModel(
    val title: String,
    val image: Int
)
